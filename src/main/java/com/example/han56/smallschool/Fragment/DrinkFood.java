/*
 * Shows the drinks category of the shop as a vertical list of food cards and reports each tapped
 * card to a Selectfood listener. onAttach keeps the Context, and onCreateView builds the list over
 * an empty datas list before asking CreateHelper.requirefood for cards, with this fragment as the
 * callback. ondataload keeps only cards whose sort is "饮品" and refreshes the adapter. The added
 * list is shared by the click handler and binddata, and it decides each row's button label.
 */
package com.example.han56.smallschool.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.han56.smallschool.Activity.ShopcartActivity;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.CellFoodCard;
import com.example.han56.smallschool.Bean.CellFoodSet;
import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Control.ShopcartControl;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Interface.Selectfood;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CreateHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DrinkFood extends Fragment implements View.OnClickListener, RecyclerAdapter.OnItemClickListener, Dataresource.Callback<CellFoodSet>, ShopcartControl.IShopcart{
    public static final String NAME="DrinkFood";
    /**
     * Set in onAttach; initWidght builds the adapter and layout manager from it, so onAttach must
     * run first.
     */
    Context context;
    RecyclerAdapter recyclerAdapter;   //刷新设配器
    RecyclerView recyclerView;  //刷新全局控件
    LinearLayoutManager layoutManager;  //刷新布局器
    /**
     * The same list is handed to the adapter, so ondataload fills it in place and then only has to
     * notify.
     */
    List<CellFoodCard> datas;
    // The cards tapped so far, so that each bind marks only its own card as added.
    List<CellFoodCard> added = new ArrayList<>();
    /**
     * Must be supplied through set before the first tap, since OnItemClickListener calls it
     * directly.
     */
    Selectfood selectfood;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    public void set(Selectfood selectfood){
        this.selectfood = selectfood;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        View view = inflater.inflate(R.layout.fragment_shop_drink,null);
        // Runs before the request so that datas and recyclerAdapter already exist when ondataload
        // writes to them.
        initWidght(view);
        CellFoodCard cellFoodCard = new CellFoodCard();
        // ondataload filters by this same label, so the two strings must change together.
        cellFoodCard.setSort("饮品");
        CreateHelper.requirefood(cellFoodCard,this);
        return view;

    }


    private void initWidght(View view) {

        datas = new ArrayList<>();
        recyclerView = (RecyclerView)view.findViewById(R.id.shop_right_container_drink);

        recyclerAdapter = new RecyclerAdapter<CellFoodCard>(datas,context) {
            @Override
            public int getlayoutId(int viewtype) {
                    return R.layout.newfoodcell;
            }

            @Override
            public void binddata(VH vh, CellFoodCard f, int position) {
                vh.setUrlImage(R.id.shop_cell_image,f.getImage(),context);
                vh.setText(R.id.shop_cell_name,f.getFoodname());
                vh.setText(R.id.cell_des,f.getDes());
                vh.setText(R.id.shop_cell_provider,f.getCollege());
                vh.setText(R.id.shop_money,f.getPrice());
                // Set on every bind because rows are recycled: a view that showed an added card
                // must be reset when it binds a card not in added.
                vh.setText(R.id.imageButton,added.contains(f)?"已加入":"加入");
            }
        };
        layoutManager = new LinearLayoutManager(context);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));

    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder vh, String str) {

        TextView name = (TextView) vh.itemView.findViewById(R.id.shop_cell_name);
        TextView price = (TextView) vh.itemView.findViewById(R.id.shop_money);
        TextView button = (TextView) vh.itemView.findViewById(R.id.imageButton);
        // Changes the visible label at once, and the add below keeps that label after the row is
        // rebound. Tapping the same row again adds the card to added again and calls addfood
        // again.
        button.setText("已加入");
        // The card is taken from datas by the row's adapter position, so a tap on the third row
        // records datas.get(2).
        added.add(datas.get(vh.getAdapterPosition()));
        // Sends the name as shown in the row with a leading space, plus the fixed sort label.
        selectfood.addfood(" "+name.getText().toString(),"饮品");
    }



    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder vh, String str) {
        Log.i(NAME, vh.itemView+""+str);


    }

    @Override
    public void loginsuccess(List<Cell_shop_bean> cell_shop_beans) {

    }

    @Override
    public void loginfail() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }


    private void sendMessage() {
        Intent intent  = new Intent(getActivity(), ShopcartActivity.class);
        startActivity(intent);
    }

    @Override
    public void ondataload(CellFoodSet cellFoodSet) {
        // Cards of other sorts in the set are dropped. datas is never cleared, so every call
        // appends its matches after the rows already shown, in the set's iteration order.
        Set<CellFoodCard> reset = cellFoodSet.getCellFoodCardSet();
        for(CellFoodCard cellFoodCard:reset){
            if(cellFoodCard.getSort().equals("饮品")){
                datas.add(cellFoodCard);
            }
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void ondatafail(int code) {

    }
}
