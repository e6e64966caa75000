/*
 * Lists goods for the sort "办公文具" with description "其他", fetched through
 * `UploadGoodHelper.searchgood` when the view is created. `ondataload` appends the returned cards
 * to the adapter's list. Tapping a row passes that row's displayed name and price to the
 * `Selectshop` given through `set`. Rows alternate between two cell layouts chosen by position.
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

public class PenFragment extends Fragment implements View.OnClickListener, RecyclerAdapter.OnItemClickListener,Dataresource.Callback<GoodSet>,ShopcartControl.IShopcart {
    Context context;
    public static final String NAME = "PenFragment";
    RecyclerView recyclerView;
    RecyclerAdapter recyclerAdapter;
    LinearLayoutManager layoutManager;
    List<GoodsCard> datas;
    /**
     * This stays null until `set` is called. `OnItemClickListener` calls it with no null check, so
     * `set` must come before any row is tapped.
     */
    Selectshop selectshop;
    public void set(Selectshop selectshop)
    {
        this.selectshop=selectshop;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_shop,null);
        initWidght(view);
        //请求商品数据
        GoodSet getgoods=new GoodSet();
        getgoods.setDes("其他");
        getgoods.setSort("办公文具");
        // The reply arrives through `ondataload` or `ondatafail` on this fragment. The query is
        // sent only here, not on resume.
        UploadGoodHelper.searchgood(getgoods,PenFragment.this);
        return view;
    }

    //实例化
    private void initWidght(View view){
        // A new list is made for each view, so a recreated view starts empty even though
        // `ondataload` never clears it.
        datas=new ArrayList<>();
        recyclerView= (RecyclerView) view.findViewById(R.id.shop_right_container_food);
        recyclerAdapter=new RecyclerAdapter<GoodsCard>(datas,context) {
            @Override
            public int getlayoutId(int position) {
                int layoutid;
                // Integer division makes only positions 0 and 1 give 0, so these two use the left
                // cell. Position 2 and every later one gives 1 or more and uses the right cell.
                if (position/2==0){
                    layoutid=R.layout.cell_beargoodsleft;
                }
                else layoutid=R.layout.cell_beargoodsright; //默认
                return layoutid;
            }
            @Override
            public void binddata(VH holder, GoodsCard mybean, int position) {
                holder.setText(R.id.id,mybean.getId());
                holder.setText(R.id.price, mybean.getGood_price());
                holder.setText(R.id.number,mybean.getNumber());
                // The main and second images load from the goods' URLs, while the text fields are
                // set directly.
                holder.setUrlImage(R.id.image,mybean.getPhoto(),context);
                holder.setUrlImage(R.id.secondimage,mybean.getGood_second(),context);
                holder.setText(R.id.name,mybean.getGood_name());
                holder.setText(R.id.des, mybean.getGood_description());
            }
        };
        layoutManager=new LinearLayoutManager(context);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);//为rec绑定适配器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String text) {
        final TextView id=(TextView)viewHolder.itemView.findViewById(R.id.id);
        final TextView name=(TextView)viewHolder.itemView.findViewById(R.id.name);
        final TextView price=(TextView)viewHolder.itemView.findViewById(R.id.price);
        // The name and price are read from the row's TextViews as bound in `binddata`, so what the
        // shop receives is the displayed text.
        selectshop.addshopid(name.getText().toString(),price.getText().toString());
    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String text) {
        Log.i(NAME,viewHolder.itemView+text);

    }

    @Override
    public void loginsuccess(List<Cell_shop_bean> beans) {

    }

    @Override
    public void loginfail() {
    }

    @Override
    public void onClick(View view) {
    }
    private void sendMessage() {
        Intent intent = new Intent(getActivity(), ShopcartActivity.class);
        startActivity(intent);
    }

    @Override
    public void ondataload(GoodSet goodSet) {
        //获得数据后
        Set<GoodsCard> mySet=goodSet.getGoodsCards();
        // Cards are appended in the set's iteration order without clearing first. A second reply
        // on the same view would add its cards after the existing rows.
        for(GoodsCard card:mySet){
            datas.add(card);
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void ondatafail(int reason) {

    }


}
