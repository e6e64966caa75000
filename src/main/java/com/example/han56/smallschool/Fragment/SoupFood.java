/*
 * Shows the food cards whose sort is "汤品" and passes the dishes the user taps to a Selectfood
 * receiver. onCreateView builds the list over a new datas list, then asks CreateHelper.requirefood
 * for cards of that sort with this fragment as the callback. ondataload appends the matching
 * cards. A tap relabels the row, records its card in added and sends the dish name to selectfood.
 * added lives on the fragment instance, while datas is recreated with each view.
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SoupFood extends Fragment implements View.OnClickListener, RecyclerAdapter.OnItemClickListener, Dataresource.Callback<CellFoodSet> , ShopcartControl.IShopcart {
    Context context ;
    RecyclerAdapter recyclerAdapter ;
    RecyclerView recyclerView ;
    LinearLayoutManager layoutManager ;
    List<CellFoodCard> datas;
    /**
     * Must be supplied through set before any row is tapped, because OnItemClickListener calls it
     * without a null check.
     */
    Selectfood selectfood ;
    // The cards tapped so far, so that each bind marks only its own card as added.
    List<CellFoodCard> added = new ArrayList<>();
    public static final String NAME ="SoupFood";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void set (Selectfood selectfood){
         this.selectfood =selectfood;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_soup,null);

        // 初始化
        initWidght(view);
        // The query card carries only the sort; the answer arrives in ondataload.
        CellFoodCard cellFoodCard=new CellFoodCard();
        cellFoodCard.setSort("汤品");
        CreateHelper.requirefood(cellFoodCard,this);
        return view;

    }

    private void  initWidght(View view){
        // A new empty list for each created view, which is the only thing that keeps reloads from
        // adding to old rows.
        datas =new  ArrayList<>();
        recyclerView =(RecyclerView)view.findViewById(R.id.shop_right_container_soup);
        recyclerAdapter =new RecyclerAdapter<CellFoodCard>(datas
                ,context){
            @Override
            public int getlayoutId(int viewtype) {return R.layout.newfoodcell;
            }

            @Override
            public void binddata(VH vh, CellFoodCard cellFoodCard , int positon) {
                vh.setUrlImage(R.id.shop_cell_image,cellFoodCard.getImage(),context);
                vh.setText(R.id.shop_cell_name,cellFoodCard.getFoodname());
                vh.setText(R.id.cell_des,cellFoodCard.getDes());
                vh.setText(R.id.shop_cell_provider,cellFoodCard.getCollege());
                vh.setText(R.id.shop_money,cellFoodCard.getPrice());
                // contains compares with CellFoodCard.equals, so whether a card from a later load
                // counts as added depends on that method.
                vh.setText(R.id.imageButton,added.contains(cellFoodCard)?"已加入":"加入");
            }};

        layoutManager = new LinearLayoutManager(context);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration( new DividerItemDecoration(context ,DividerItemDecoration.VERTICAL));
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String string) {
        TextView tvtitle=(TextView)viewHolder.itemView.findViewById(R.id.shop_cell_name);
        TextView money=(TextView)viewHolder.itemView.findViewById(R.id.shop_money);
        final TextView tv=(TextView) viewHolder.itemView.findViewById(R.id.imageButton);

        // Relabels at once; rebinding keeps the label because the card is also recorded in added.
        tv.setText("已加入");
        // The card is taken from datas at the tapped row's adapter position. Tapping the same row
        // again adds it to added a second time.
        added.add(datas.get(viewHolder.getAdapterPosition()));

        // The dish name gets a leading space and is sent together with the same sort literal that
        // the list filters on.
        selectfood.addfood(" "+tvtitle.getText().toString(),"汤品");

    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {
        Log.i(NAME, viewHolder.itemView + string);

    }

    @Override
    public void loginsuccess(List<Cell_shop_bean> datas) {

    }

    @Override
    public void loginfail() {

    }

    private void sendMessage(){
        // Opens ShopcartActivity from the host activity.
        Intent intent =  new Intent(getActivity(), ShopcartActivity.class );

        startActivity(intent);
    }
    @Override
    public void ondataload(CellFoodSet ds) {
        // Appends without clearing. Each matching card in the response is added after the cards
        // already in datas.
        Set<CellFoodCard> cellFoodCardSet  =ds.getCellFoodCardSet();
        Iterator<CellFoodCard> iterator = cellFoodCardSet.iterator();
        while (iterator.hasNext()){
            CellFoodCard card = iterator.next();
            // Filters by sort again even though the request carried it, so cards of any other sort
            // in the response are skipped.
            if(card.getSort().equals("汤品"))
            datas.add(card);
        }
        // One full redraw after all matching cards have been appended.
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void ondatafail(int i) {

    }
}
