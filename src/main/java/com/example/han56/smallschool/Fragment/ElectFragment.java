/*
 * Lists electronics goods in a vertical RecyclerView and passes each tapped item's name and price
 * to a Selectshop listener. onCreateView first builds the empty list and adapter. It then sends a
 * GoodSet query, carrying a description and a sort, to UploadGoodHelper.searchgood with this
 * fragment as the callback. ondataload copies every returned GoodsCard into datas, the list the
 * adapter was built on, and refreshes it. No filtering happens on this side.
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
import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Bean.GoodSet;
import com.example.han56.smallschool.Bean.GoodsCard;
import com.example.han56.smallschool.Control.ShopcartControl;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Interface.Selectshop;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.utils.UploadGoodHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ElectFragment extends Fragment implements View.OnClickListener , RecyclerAdapter.OnItemClickListener,Dataresource.Callback<GoodSet>,ShopcartControl.IShopcart{
    public static final String NAME="ElectFragment";
    /**
     * Set in onAttach and used for the adapter, the layout manager, the divider and image loading
     * in binddata.
     */
    Context context;
    RecyclerAdapter recyclerAdapter;   //刷新设配器
    RecyclerView recyclerView;  //刷新全局控件
    LinearLayoutManager layoutManager;  //刷新布局器
    /**
     * Shared with the adapter; ondataload fills it and the adapter reads it.
     */
    List<GoodsCard> datas;
    /**
     * Must be supplied through set before any row is tapped, since OnItemClickListener calls it
     * directly.
     */
    Selectshop selectshop;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void set(Selectshop selectshop){
        this.selectshop = selectshop;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop,null);

        // Runs before the search so that datas and recyclerAdapter exist when ondataload writes to
        // them.
        initWidght(view);
        // Both fields go into the query, and ondataload shows every card the result holds, so this
        // query alone decides what is listed.
        GoodSet goodSet = new GoodSet();
        goodSet.setDes("其他");
        goodSet.setSort("电子产品");
        UploadGoodHelper.searchgood(goodSet,this);
        return view;
    }


    private void initWidght(View view) {

        datas = new ArrayList<>();
        recyclerView = (RecyclerView)view.findViewById(R.id.shop_right_container_food);

        recyclerAdapter = new RecyclerAdapter<GoodsCard>(datas,context) {
            @Override
            public int getlayoutId(int viewtype) {
                int layoutId;
                if(viewtype/2==0){
                    layoutId=R.layout.cell_beargoodsleft;
                }else{
                    layoutId=R.layout.cell_beargoodsright;
                }
                return layoutId;
            }

            @Override
            public void binddata(VH vh, GoodsCard f, int position) {

                // binddata does not check which layout the row uses, so both row layouts are
                // filled through the same seven view ids.
                vh.setText(R.id.id,f.getId());
                vh.setText(R.id.price,f.getGood_price());
                vh.setText(R.id.number,f.getNumber());
                // Two images per row: the main photo and a second one, each loaded from its URL
                // with the fragment's context.
                vh.setUrlImage(R.id.image,f.getPhoto(),context);
                vh.setUrlImage(R.id.secondimage,f.getGood_second(),context);
                vh.setText(R.id.name,f.getGood_name());
                vh.setText(R.id.des,f.getGood_description());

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
        TextView id = (TextView) vh.itemView.findViewById(R.id.id);
        TextView name = (TextView) vh.itemView.findViewById(R.id.name);
        TextView price = (TextView) vh.itemView.findViewById(R.id.price);
        // Name and price are read back from the row's text views rather than from datas, so the
        // listener gets whatever binddata last wrote there.
        selectshop.addshopid(name.getText().toString(),price.getText().toString());

    }



    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder vh, String str) {
        Log.i(NAME,vh.itemView+""+str);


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
    public void ondataload(GoodSet goodSet) {
        Set<GoodsCard> goodsCards = goodSet.getGoodsCards();
        // Each card is added in the set's iteration order and datas is never cleared, so a second
        // load appends after the first.
        for(GoodsCard b:goodsCards){
            datas.add(b);
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void ondatafail(int code) {

    }
}
