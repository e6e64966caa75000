/*
 * Shows the goods of the current account in a vertical list and lets the owner add or delete
 * items. The account token is used as the supply id in a GoodSet query sent through
 * UploadGoodHelper.searchgood, with this activity as the callback. ondataload turns each returned
 * GoodsCard into a Cell_shop_bean and adds it to the adapter. onRestart clears the list and
 * queries again, so coming back from AddFoodActivity reloads the goods. A long press opens a popup
 * whose button deletes the pressed item, using the id shown in its row.
 */
package com.example.han56.smallschool.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Bean.GoodSet;
import com.example.han56.smallschool.Bean.GoodsCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.utils.UploadGoodHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BusinessActivity extends AppCompatActivity implements RecyclerAdapter.OnItemClickListener, View.OnClickListener, Dataresource.Callback<GoodSet> {
    RecyclerView recyclerView;
    RecyclerAdapter adapter;
    List<Cell_shop_bean> lists;
    LinearLayoutManager layoutManager;
    ImageView addfood;
    int position =0;
    /**
     * Holds the activity as a Context for image loading in binddata and for inflating the popup in
     * the long-press handler.
     */
    Context context ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.shopaddproduct);
        context = this;
        // init has to run before requestData, because ondataload adds to the adapter that init
        // creates.
        init();
        requestData();
    }
    private void requestData() {
        // The token doubles as the supply id, so only this account's goods are requested.
        String shopid = Account.getToken();
        GoodSet request = new GoodSet();
        request.setSuppyid(shopid);
        UploadGoodHelper.searchgood(request,this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clearing before the new request keeps rows from an earlier load from appearing twice.
        lists.clear();
        adapter.notifyDataSetChanged();
        requestData();
    }
    private void init() {
        lists = new ArrayList<>();
        addfood = (ImageView)findViewById(R.id.addfood);
        addfood.setOnClickListener(this);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_shopshop);
        // Anonymous adapter over lists that uses one row layout for every view type.
        adapter = new RecyclerAdapter<Cell_shop_bean>(lists,this) {
            @Override
            public int getlayoutId(int viewType) {
                return R.layout.cell_shop_right_sort;
            }
            @Override
            public void binddata(VH vh, Cell_shop_bean datas, int position) {
                // The row's id view carries the good's id, and the delete button reads it back
                // from the row rather than from lists.
                vh.setText(R.id.id,datas.getId());
                vh.setText(R.id.shop_cell_name,datas.getPro_name());
                vh.setUrlImage(R.id.shop_cell_image,datas.getImage(),context);
                vh.setText(R.id.shop_cell_provider,datas.getProvider());
                vh.setText(R.id.shop_desc,datas.getPrice());
                vh.setText(R.id.cell_des,datas.getDes());
            }
        };
        layoutManager = new LinearLayoutManager(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String data) {
    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String data) {
        // The background thread only posts to the UI thread, so the popup is built and shown on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            View view = View.inflate(context,R.layout.deletegood,null);
                            PopupWindow mPopu= new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            Button deletebutton = (Button)view.findViewById(R.id.delete);
                            deletebutton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The id is read when the button is tapped, from the row the
                                    // popup was opened for.
                                    String id=((TextView)viewHolder.itemView.findViewById(R.id.id)).getText().toString();
                                    GoodSet goodSet = new GoodSet();
                                    goodSet.setId(id);
                                    // deletegood is called without a callback, so nothing on this
                                    // screen reacts to its result.
                                    UploadGoodHelper.deletegood(goodSet);
                                }
                            });
                            // With outside touches and focus enabled, a tap outside the popup or
                            // the back key dismisses it.
                            mPopu.setOutsideTouchable(true);
                            mPopu.setFocusable(true);
                            mPopu.showAsDropDown(viewHolder.itemView);
                            mPopu.isShowing();

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.addfood:
                Intent intent = new Intent(BusinessActivity.this,AddFoodActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void ondataload(GoodSet bean) {
        Set<GoodsCard> response = bean.getGoodsCards();
        // Each GoodsCard becomes one row. Provider is set to a fixed label in this method rather
        // than a server value.
        for (GoodsCard goodsCard : response) {
            Cell_shop_bean cell_shop_bean = new Cell_shop_bean();
            cell_shop_bean.setPro_name(goodsCard.getGood_name());
            cell_shop_bean.setPrice(goodsCard.getGood_price());
            cell_shop_bean.setId(goodsCard.getId());
            cell_shop_bean.setProvider("您的商品");
            cell_shop_bean.setImage(goodsCard.getPhoto());
            cell_shop_bean.setDes(goodsCard.getGood_description());
            cell_shop_bean.setSort(goodsCard.getSort());
            position+=response.size();
            adapter.add(cell_shop_bean);
            position++;
        }
    }

    @Override
    public void ondatafail(int code) {

    }
}
