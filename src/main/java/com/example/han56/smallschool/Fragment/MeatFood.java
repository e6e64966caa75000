/*
 * Lists food cards of one sort category in a vertical list and lets the user tap a card to add it
 * to a selection. onAttach stores the context. onCreateView builds an empty list and adapter, then
 * asks CreateHelper for cards with this fragment as the callback. ondataload appends each card
 * whose sort matches the category and refreshes the list. A tap relabels the row's button,
 * remembers the card in added so later binds keep that label, and passes the food name to the
 * Selectfood given through set.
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

public class MeatFood extends Fragment implements View.OnClickListener ,RecyclerAdapter.OnItemClickListener, Dataresource.Callback<CellFoodSet>, ShopcartControl.IShopcart {

    public static final String NAME="MeatFood";
    /**
     * Filled only by ondataload, which then calls notifyDataSetChanged on the adapter that
     * initWidght built from this list; it is created empty in initWidght before the request is
     * sent.
     */
    List<CellFoodCard> datas;
    // The cards tapped so far, so that each bind marks only its own card as added.
    List<CellFoodCard> added = new ArrayList<>();
    RecyclerView recyclerView;
    RecyclerAdapter recyclerAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Saved in onAttach, which the fragment lifecycle runs before onCreateView, so initWidght can
     * use it for the adapter, the layout manager and the divider.
     */
    Context context;
    Selectfood selectfood;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    /**
     * Must be called before the first tap, because OnItemClickListener calls addfood on this
     * field.
     */
    public void set(Selectfood selectfood){
        this.selectfood=selectfood;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_meat, null);
        initWidght(view);

        // The request card carries only the sort string. initWidght has already run, so datas and
        // the adapter exist when the ondataload callback arrives.
        CellFoodCard cellFoodCard= new CellFoodCard();
        cellFoodCard.setSort("荤菜");
        CreateHelper.requirefood(cellFoodCard,this);
        return view;
    }
    private void initWidght(View view){
        datas=new ArrayList<>();
        recyclerView=(RecyclerView)view.findViewById(R.id.shop_right_container_meat);
        recyclerAdapter=new RecyclerAdapter<CellFoodCard>(datas,context) {

            @Override
            public int getlayoutId(int viewType) {
                return R.layout.newfoodcell;
            }
            @Override
            public void binddata(VH holder, CellFoodCard mybean, int position) {
                // Runs on every bind, including when a recycled row is reused, so the button label
                // is worked out again from added instead of being left over from the previous
                // card.
                holder.setUrlImage(R.id.shop_cell_image,mybean.getImage(), context);
                holder.setText(R.id.shop_cell_name,mybean.getFoodname());
                holder.setText(R.id.cell_des,mybean.getDes());
                holder.setText(R.id.shop_cell_provider,mybean.getCollege());
                holder.setText(R.id.shop_money,mybean.getPrice());
                holder.setText(R.id.imageButton,added.contains(mybean)?"已加入":"加入");
            }
        };
        layoutManager = new LinearLayoutManager(context);

        recyclerAdapter.setOnItemClickListener(MeatFood.this);
        recyclerView.setAdapter(recyclerAdapter);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String string) {
        TextView name=(TextView)viewHolder.itemView.findViewById(R.id.shop_cell_name);
       TextView price=(TextView)viewHolder.itemView.findViewById(R.id.shop_money);
       TextView button=(TextView)viewHolder.itemView.findViewById(R.id.imageButton);
       button.setText("已加入");
       // Records the card at the row's current adapter position, so rebinds after scrolling keep
       // the added label; contains in binddata decides by CellFoodCard's equals.
       added.add(datas.get(viewHolder.getAdapterPosition()));
       // Sends the name text shown in the row, with a leading space, together with the same
       // category string used for the request and the filter.
       selectfood.addfood(" "+name.getText().toString(),"荤菜");

    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {
        // Long presses only log the row view and the tag string under NAME.
        Log.i(NAME,viewHolder.itemView+string);
    }

    @Override
    public void loginsuccess(List<Cell_shop_bean> data) {

    }

    @Override
    public void loginfail() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void sendMessage() {
        Intent intent = new Intent(getActivity(), ShopcartActivity.class);
        startActivity(intent);
    }

    @Override
    public void ondataload(CellFoodSet set) {
        // Keeps only cards whose sort equals the category string, so any cards of other sorts in
        // the returned set are dropped here.
        Set<CellFoodCard> reset= set.getCellFoodCardSet();
        for (CellFoodCard card:reset){
            if (card.getSort().equals("荤菜"))
                datas.add(card);
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void ondatafail(int code) {

    }
}
