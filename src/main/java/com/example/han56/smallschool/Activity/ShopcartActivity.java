/*
 * Loads every Cell_shop_bean row from the local DBFlow table into a RecyclerView through an
 * anonymous RecyclerAdapter. It then sums the row prices into total_num for the price view. Item
 * clicks flip a row's checkbox and add or subtract that row's price, so the shown total follows
 * the checked rows. The tv_num button opens AlipayActivity. The IMainActivity and IShopcart
 * callbacks have empty bodies.
 */
package com.example.han56.smallschool.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Control.ShopcartControl;
import com.example.han56.smallschool.Interface.IMainActivity;
import com.example.han56.smallschool.Presenter.MainPresenter;
import com.example.han56.smallschool.R;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart screen that lists items stored locally with DBFlow. total_num keeps a running total of the
 * prices of the items checked.
 */
public class ShopcartActivity extends Activity implements View.OnClickListener,IMainActivity,ShopcartControl.IShopcart, RecyclerAdapter.OnItemClickListener{
    View topview;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    RecyclerAdapter recyclerAdapter;
    List<Cell_shop_bean> lists;
    Button myNum;
    TextView price;
    int total_price;
    /**
     * Sum of the prices of the checked rows, shown in the price view. Every row opens checked, so
     * it starts as the sum of all of them.
     */
    int total_num=0;
    ICheckBox icheckbox;
    MainPresenter presenter;
    Intent intent;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopcart_layout);
        ActivityCollector.getInstance().addActivity(this);
        initWeidgt();
    }
    /**
     * Stores the hook only; nothing in this class reads it.
     */
    public void setcheckbox(ICheckBox iCheckBox){
        this.icheckbox=iCheckBox;
    }
    private void initWeidgt() {
        intent=getIntent();
        topview=(View)findViewById(R.id.appbar_thr);
        getLayoutInflater();
        recyclerView=(RecyclerView)findViewById(R.id.rv);
        this.layoutManager=new LinearLayoutManager(this);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(this.layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        presenter=new MainPresenter(this);
        price=(TextView)findViewById(R.id.tv_price);
        myNum=(Button) findViewById(R.id.tv_num);
        myNum.setOnClickListener(this);
        lists=new ArrayList<>();
        //从本地数据库读取购物车内容，添加到rv
        List<Cell_shop_bean> beans=null;
        try {
           // One synchronous query that returns the whole table. If it throws, the exception is
           // printed and beans keeps its null starting value.
           beans= SQLite.select().from(Cell_shop_bean.class).queryList();
        }catch (Exception e){
            e.printStackTrace();
        }
        lists.addAll(beans);
        // The adapter uses one row layout for every view type. It binds name, description,
        // provider and price as text, adds the delete label, and forces the checkbox on at each
        // bind.
        recyclerAdapter = new RecyclerAdapter<Cell_shop_bean>(lists, this) {
            @Override
            public int getlayoutId(int viewType) {
                return R.layout.shopcart_cell;
            }
            @Override
            public void binddata(RecyclerAdapter.VH holder, Cell_shop_bean datas, int position) {
                holder.setText(R.id.tv_tel, datas.getPro_name());
                holder.setText(R.id.tv_content, datas.getDes());
                holder.setText(R.id.tv_time, datas.getProvider());
                holder.setText(R.id.tv_pri, datas.getPrice());
                // Forcing checked keeps the rows consistent with the starting total, which counts
                // every row as checked.
                holder.setCheckbox(R.id.cb_child,true);
                holder.setText(R.id.tv_del,"删除");
            }
        };
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(this);
        // Each price string must parse as an int, otherwise parseInt throws NumberFormatException.
        // For example, rows priced "12" and "30" give total_num 42.
        for (Cell_shop_bean bean:lists){
            total_num+=Integer.parseInt(bean.getPrice());
        }
        price.setText(String.valueOf(total_num));
    }

    @Override
    public void showList(List<Cell_shop_bean> lists) {

    }

    @Override
    public void loginsuccess(List<Cell_shop_bean> beans) {

    }

    @Override
    public void loginfail() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_num:
                // Opens the payment screen without putting the total or the items into the intent.
                Intent intent=new Intent(ShopcartActivity.this,AlipayActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * A single-method hook for setting a checkbox state from outside, installed through
     * setcheckbox.
     */
    public interface ICheckBox{
        void setCheck(boolean b);
    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder holder, String id) {
        TextView tv_price=(TextView)holder.itemView.findViewById(R.id.tv_pri);
        CheckBox cb=(CheckBox)holder.itemView.findViewById(R.id.cb_child);
        if (cb.isChecked()){
            total_num-=Integer.parseInt(tv_price.getText().toString());
            price.setText(String.valueOf(total_num));
            cb.setChecked(false);
        }else {
            total_num+=Integer.parseInt(tv_price.getText().toString());
            price.setText(String.valueOf(total_num));
            cb.setChecked(true);
        }

    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder holder, String id) {

    }
}
