/*
 * Lists the set-meal dishes (sort "套餐") and reports each tapped dish to a Selectfood listener.
 * onCreateView builds the list and asks CreateHelper.requireset for cards of that sort, and
 * ondataload appends the matching cards to datas. A tap sets the row's button label, records the
 * card in added so that later rebinds keep the label, and passes the dish name to selectfood. set
 * must be called with a listener before the user taps a row.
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

public class SetMealFood extends Fragment implements View.OnClickListener, RecyclerAdapter.OnItemClickListener, Dataresource.Callback<CellFoodSet>, ShopcartControl.IShopcart {
    public static final String NAME = "SetMealFood";
    Context context;
    RecyclerView recyclerView;
    /**
     * The list backing the adapter; ondataload only appends to it.
     */
    List<CellFoodCard> datas;
    RecyclerAdapter recyclerAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Receives each tapped dish; it stays null until set is called, and OnItemClickListener calls
     * it without checking.
     */
    Selectfood selectfood;
    // The cards tapped so far, so that each bind marks only its own card as added.
    List<CellFoodCard> added = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    /**
     * Stores the listener that OnItemClickListener notifies.
     */
    public void set(Selectfood selectfoods)
    {
        selectfood = selectfoods;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_set, null);

        initWidght(view);
        CellFoodCard cardp = new CellFoodCard();
        // The request is filtered by sort; ondataload checks the same sort again on what comes
        // back.
        cardp.setSort("套餐");
        CreateHelper.requireset(cardp, this);

        return view;}


    private void initWidght(final View view) {

        datas = new ArrayList<>();

        recyclerView = (RecyclerView) view.findViewById(R.id.shop_right_container_set);
        recyclerAdapter = new RecyclerAdapter<CellFoodCard>(datas, context) {
            @Override
            public int getlayoutId(int viewType) {
                return R.layout.newfoodcell;
            }

            @Override
            public void binddata(RecyclerAdapter.VH holder, CellFoodCard mybean, int position) {
                // The dish image is loaded from the card's URL by the holder, using the attached
                // context.
                holder.setUrlImage(R.id.shop_cell_image, mybean.getImage(),context);
                holder.setText(R.id.shop_cell_name,  mybean.getFoodname() );
                holder.setText(R.id.cell_des,  mybean.getDes() );
                holder.setText(R.id.shop_cell_provider, mybean.getCollege());
                holder.setText(R.id.shop_money,  mybean.getPrice() );
                // added.contains uses the card's equals, so the label follows the card and not the
                // recycled row view.
                holder.setText(R.id.imageButton, added.contains(mybean) ? "已加入" : "加入");

                }
        };


        layoutManager = new LinearLayoutManager(context);
        recyclerAdapter.setOnItemClickListener(this);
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
        // Marks this row's button label and its card as added; datas is not changed.
        TextView name = (TextView) viewHolder.itemView.findViewById(R.id.shop_cell_name);

        TextView add = (TextView) viewHolder.itemView.findViewById(R.id.imageButton);

        add.setText("已加入");
        // getAdapterPosition maps the tapped row back to its card in datas, which is the same card
        // binddata checks for.
        added.add(datas.get(viewHolder.getAdapterPosition()));

        // The name is sent with a leading space and the fixed category "套餐".
        selectfood.addfood(" "+name.getText().toString(),"套餐");

    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {

        Log.i(NAME, viewHolder.itemView + string);
    }

    @Override
    public void loginsuccess(List<Cell_shop_bean> beans) {

    }

    @Override
    public void loginfail() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // tv_num is matched but does nothing here.
            case R.id.tv_num:
                break;

        }
    }


    private void sendMessage() {

        Intent intent = new Intent(getActivity(), ShopcartActivity.class);
        startActivity(intent);

    }

    @Override
    public void ondataload(CellFoodSet cellFoodSet) {


        // datas is not cleared here, so every call adds to the rows already shown.
        Set<CellFoodCard> re = cellFoodSet.getCellFoodCardSet();

        for (CellFoodCard n : re) {

            // Only cards whose sort is exactly "套餐" are kept.
            if(n.getSort().equals("套餐"))
            {datas.add(n);}
        }
        // The adapter is told the whole list may have changed after the new cards are added.
        recyclerAdapter.notifyDataSetChanged();

    }

    @Override
    public void ondatafail(int code) {

    }
}
