/*
 * Lists the goods of the recommended category and forwards picked items to whatever Selectshop was
 * passed to set. onCreateView builds the list, then asks CollegeHelper.searchmygood for a GoodSet
 * described as "推荐", with this fragment as the callback. ondataload appends the returned cards to
 * datas and refreshes the adapter. A tap on a row reads the name, price and count back from that
 * row's views and, unless the count text is "0.0", hands the name and price to
 * selectshop.addshopid.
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
import android.widget.LinearLayout;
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
import com.example.han56.smallschool.Utils.CollegeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RecommendFragment extends Fragment implements View.OnClickListener, RecyclerAdapter.OnItemClickListener, Dataresource.Callback<GoodSet>, ShopcartControl.IShopcart {
    Context context;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    RecyclerAdapter recyclerAdapter;
    List<GoodsCard> datas;
    public static final String NAME = "RecommendFragment";
    LinearLayout line;
    /**
     * Receives picked goods. set must be called before any row is tapped, or the tap throws
     * NullPointerException.
     */
    Selectshop selectshop;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    /**
     * Pencilfragment calls this right after creating the page, passing itself.
     */
    public void set(Selectshop selectshop) {
        this.selectshop = selectshop;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recom, null);
        initWidght(view);

        GoodSet goodSet = new GoodSet();
        goodSet.setDes("推荐");

        // The request runs after initWidght, so datas and the adapter exist when ondataload adds
        // to them.
        CollegeHelper.searchmygood(goodSet, this);
        return view;
    }


    private void initWidght(View view) {
        // A new list is made on each view creation, so a recreated view starts empty and
        // ondataload fills it again.
        datas = new ArrayList<>();

        // The hide view is shown only when a load returns no goods.
        line = (LinearLayout) view.findViewById(R.id.hide);
        recyclerView = (RecyclerView) view.findViewById(R.id.shop_right_container_food);

        recyclerAdapter = new RecyclerAdapter<GoodsCard>(datas, context) {
            @Override
            public int getlayoutId(int viewType) {
                int id = 0;
                // This is integer division, so viewType 0 and 1 give 0 and use the left cell
                // layout, while 2 and above use the right one.
                if ((viewType / 2) == 0) {
                    Log.i("", "开始分页面了");
                    id = R.layout.cell_beargoodsleft;
                } else {
                    id = R.layout.cell_beargoodsright;
                }
                return id;
            }

            @Override
            public void binddata(VH vh, GoodsCard data, int position) {
                // The price and name written here are what OnItemClickListener later reads back
                // from the row to build the order.
                vh.setText(R.id.id, data.getId());
                vh.setText(R.id.price, data.getGood_price());
                vh.setText(R.id.number, data.getNumber());
                vh.setUrlImage(R.id.image, data.getPhoto(), context);
                vh.setUrlImage(R.id.secondimage, data.getGood_second(), context);
                vh.setText(R.id.name, data.getGood_name());
                vh.setText(R.id.des, data.getGood_description());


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
    public void onClick(View view) {
    }


    private void sendMessage() {
        Intent intent = new Intent(getActivity(), ShopcartActivity.class);
        startActivity(intent);
    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String data) {
        TextView id = (TextView) viewHolder.itemView.findViewById(R.id.id);
        TextView name = (TextView) viewHolder.itemView.findViewById(R.id.name);
        TextView price = (TextView) viewHolder.itemView.findViewById(R.id.price);
        TextView number = (TextView) viewHolder.itemView.findViewById(R.id.number);

        // A count text of exactly "0.0" adds nothing. Any other text, such as "3", passes the
        // row's name and price on.
        if (number.getText().equals("0.0")) {
        } else {
            selectshop.addshopid(name.getText().toString(), price.getText().toString());
        }
    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String data) {
        // A long press only logs the row's view and data under NAME.
        Log.i(NAME, viewHolder.itemView + data);
    }

    @Override
    public void loginsuccess(List<Cell_shop_bean> cell_shop_bean) {

    }

    @Override
    public void loginfail() {

    }

    @Override
    public void ondataload(GoodSet goodSet) {
        Set<GoodsCard> goodsCards = goodSet.getGoodsCards();
        // Cards are appended in the Set's iteration order, after any cards already in datas.
        for (GoodsCard goodsCard : goodsCards) {
            datas.add(goodsCard);
        }

        recyclerAdapter.notifyDataSetChanged();

        // An empty result shows the hide view, and a non-empty one hides it again.
        if (goodsCards.isEmpty()) {
            line.setVisibility(View.VISIBLE);
        }
        if (!goodsCards.isEmpty()) {
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public void ondatafail(int code) {

    }
}
