/*
 * Lists goods of the "日用品" sort with description "其他", fetched through UploadGoodHelper.searchgood
 * with this fragment as the callback. ondataload appends the returned cards to the adapter's list
 * and refreshes it. Tapping a row passes the row's displayed name and price to the Selectshop set
 * through set(). Each row uses a left or right cell layout, chosen from the adapter's view type.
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

public class DailyFragment extends Fragment implements View.OnClickListener, RecyclerAdapter.OnItemClickListener, Dataresource.Callback<GoodSet>,ShopcartControl.IShopcart {
    public static final String NAME="DailyFragment";
    RecyclerAdapter recyclerAdapter;
    RecyclerView recyclerView;
    Context context;
    /**
     * This is supplied only through set(). It must be set before any row is tapped, because
     * OnItemClickListener calls it without a null check.
     */
    Selectshop selectshop;
    LinearLayoutManager layoutManager;
    /**
     * The adapter holds this same list instance, so it is filled in place and followed by
     * notifyDataSetChanged.
     */
    List<GoodsCard> datas;

    public DailyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
    public void set(Selectshop selectshop1){
        selectshop=selectshop1;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_shop,null);
        initWidght(view);
        // The query matches on description and sort only. Results arrive asynchronously in
        // ondataload.
        GoodSet good=new GoodSet();
        good.setDes("其他");
        good.setSort("日用品");
        UploadGoodHelper.searchgood(good,this);
        return view;
    }

    private void initWidght(View view) {
        datas=new ArrayList<>();
        recyclerView=view.findViewById(R.id.shop_right_container_food);
        recyclerAdapter=new RecyclerAdapter<GoodsCard>(datas,context) {
            @Override
            public int getlayoutId(int viewType) {
                // Integer division picks the layout. View types 0 and 1 give 0 and use the left
                // cell, while type 2 gives 1 and type 5 gives 2, both of which use the right cell.
                return viewType/2==0? R.layout.cell_beargoodsleft:R.layout.cell_beargoodsright;
            }

            @Override
            public void binddata(VH holder, GoodsCard mybean, final int position) {//直接全部绑定
                holder.setText(R.id.id,mybean.getId());
                holder.setText(R.id.price,mybean.getGood_price());
                holder.setText(R.id.number,mybean.getNumber());
                // Two images are loaded from URLs per row, the main photo and a second image,
                // using the attached context.
                holder.setUrlImage(R.id.image,mybean.getPhoto(),context);
                holder.setUrlImage(R.id.secondimage,mybean.getGood_second(),context);
                holder.setText(R.id.name,mybean.getGood_name());
                holder.setText(R.id.des,mybean.getGood_description());

            }
        };
        layoutManager = new LinearLayoutManager(context);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);//布局分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void loginsuccess(List<Cell_shop_bean> cell_shop_beans) {

    }

    @Override
    public void loginfail() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnItemClickListener(final RecyclerView.ViewHolder viewHolder, String s) {
        TextView name=viewHolder.itemView.findViewById(R.id.name);
        TextView price=viewHolder.itemView.findViewById(R.id.price);
        // The values sent to the cart are read from the row's TextViews, exactly as binddata wrote
        // them, not from the bean.
        selectshop.addshopid(name.getText().toString(),price.getText().toString());

    }

    @Override
    public void OnItemLongListener(final RecyclerView.ViewHolder viewHolder, String s) {
        Log.i(NAME,viewHolder.itemView+s);
    }

    private void sendMessage() {
        Intent intent=new Intent(getActivity(), ShopcartActivity.class);
        startActivity(intent);
    }

    /**
     * Unlike BoxFragment, datas is not cleared here. Each reply is appended to the cards already
     * listed.
     */
    @Override
    public void ondataload(GoodSet goodSet) {
        // Cards are added in the Set's iteration order, with no sorting or filtering.
        Set<GoodsCard> set=goodSet.getGoodsCards();
        for(GoodsCard card:set){
            datas.add(card);
        }
        recyclerAdapter.notifyDataSetChanged();
    }
    @Override
    public void ondatafail(int i) {

    }

}
