/*
 * Lists the current user's paid orders, oldest first, each with a control to complain about it.
 * onCreateView builds the list and its adapter first, then asks CreateHelper.requiremyproof for
 * the user's cards, so that ondataload finds datas, the adapter and the empty-state panel ready.
 * ondataload refills the same datas list the adapter was built on, sorts it and asks the adapter
 * to redraw. Tapping a row's complain control opens ChatActivity.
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

import com.example.han56.smallschool.Activity.ChatActivity;
import com.example.han56.smallschool.Activity.ShopcartActivity;
import com.example.han56.smallschool.Adapter.NewRecyclerAdapter;
import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Bean.HelpSetCard;
import com.example.han56.smallschool.Control.ShopcartControl;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CreateHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class OrdercomplainFragment extends Fragment implements View.OnClickListener, Dataresource.Callback<HelpSetCard>, NewRecyclerAdapter.OnItemClickListener, ShopcartControl.IShopcart {
    RecyclerView recyclerView;
    Context context;
    NewRecyclerAdapter  recyclerAdapter;
    LinearLayoutManager layoutManager;
    LinearLayout hide;
    /**
     * Used only as the log tag for long presses.
     */
    public static final String NAME = "BoxFragment";
    /**
     * The list object the adapter was built on. ondataload clears and refills this same instance
     * rather than replacing it, so the adapter sees the new contents after notifyDataSetChanged.
     */
    List<HelpCard> datas;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The lifecycle runs onAttach before onCreateView, so the context is already set when
        // initWidght hands it to the adapter, layout manager and divider.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_shop_box, null);
        // The widgets must be built before the request goes out, because its callback writes into
        // datas and hide.
        initWidght(layout);
        HelpCard myreq=new HelpCard();
        // The request card carries only the account token; the answer comes back to ondataload or
        // ondatafail on this fragment.
        myreq.setCreatedtoken(Account.getToken());
        CreateHelper.requiremyproof(myreq,this);
        return layout;
    }

    private void initWidght(View layout) {
        hide=(LinearLayout)layout. findViewById(R.id.hide);
        datas=new ArrayList<>();
        recyclerView = (RecyclerView) layout.findViewById(R.id.shop_right_container_box);//获得recyclerView
        recyclerAdapter=new NewRecyclerAdapter<HelpCard>(datas,context)   //建立NewRecyclerAdapter对象实现方法
        {
            @Override
            public int getlayoutId(int type) {
                // Every row uses the same cell layout whatever its order type.
                return R.layout.cell_moneycomplain;
            }

            @Override
            public void binddata(final VH holder, HelpCard mybean, int pos) {
                // A row bound again for another order starts with both money rows shown.
                holder.getView(R.id.moneylin).setVisibility(View.VISIBLE);
                holder.getView(R.id.realpaylin).setVisibility(View.VISIBLE);
                holder.setText(R.id.id,mybean.getId());
                holder.setText(R.id.cell_bottom_name,mybean.getAddress());
                holder.setText(R.id.content,mybean.getThing());
                holder.setText(R.id.realpay,mybean.getRealpaymoney());
                holder.setText(R.id.reward,mybean.getMoney());
                holder.setText(R.id.complain,"投诉此订单");
                // The type chooses the icon and money rows: food, shop and present fill the local
                // price and refund amount, while box and other hide both money rows. A type string
                // matching none of these gets no icon or price set here.
                switch (mybean.getType())
                {
                    case "food":
                        holder.setImage(R.id.cell_bottom_image, R.drawable.foodpic);
                        holder.setText(R.id.reallocalprice,mybean.getLocalprice());
                        holder.setText(R.id.needback,mybean.getNeedbackmoney());
                        break;
                    case "shop":
                        holder.setImage(R.id.cell_bottom_image,R.drawable.shoppic);
                        holder.setText(R.id.reallocalprice,mybean.getLocalprice());
                        holder.setText(R.id.needback,mybean.getNeedbackmoney());
                        break;
                    case "box":
                        holder.setImage(R.id.cell_bottom_image, R.drawable.boxbox);
                        holder.sethideline(R.id.moneylin);
                        holder.sethideline(R.id.realpaylin);
                        break;
                    case "other":
                        holder.setImage(R.id.cell_bottom_image, R.drawable.helpme);
                        holder.sethideline(R.id.moneylin);
                        holder.sethideline(R.id.realpaylin);
                        break;
                    case "present":
                        holder.setImage(R.id.cell_bottom_image, R.drawable.present);
                        holder.setText(R.id.reallocalprice,mybean.getLocalprice());
                        holder.setText(R.id.needback,mybean.getNeedbackmoney());
                        break;
                }
            }
        };
        layoutManager=new LinearLayoutManager(context);
        recyclerAdapter.setOnItemClickListener(this); //给recyclerAdapter设置监听，因为RecyclerView没有分割线样式，因此通过new DividerItemDecoration类加载样色的Line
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
    public void onClick(View view) {

    }
    private void sendMessage() {
        Intent intent = new Intent(getActivity(), ShopcartActivity.class);
        startActivity(intent);
    }


    @Override
    public void ondataload(HelpSetCard datas_onback) {
        // Clear first, so a second answer replaces the rows instead of adding to them.
        this.datas.clear();
        Set<HelpCard> helpCardSet=datas_onback.getHelpCards();
        for(HelpCard helpCard: helpCardSet)
        {
            // Only cards whose paid flag is exactly the string "1" are listed.
            if(helpCard.getIspaid().equals("1"))
                datas.add(helpCard);
        }

        Collections.sort(datas, new Comparator<HelpCard>() {
            @Override
            public int compare(HelpCard helpCard, HelpCard t1) {
                // The pattern takes a literal T between date and time. Each comparison builds its
                // own formatter.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
                try {
                    // Cards are ordered earliest creation time first: -1 when the first is
                    // earlier, 0 when equal. Both a later first card and a parse failure fall
                    // through to 1.
                    if (simpleDateFormat.parse(helpCard.getCreateAt()).before(simpleDateFormat.parse(t1.getCreateAt())))
                        return -1;
                    else if(simpleDateFormat.parse(helpCard.getCreateAt()).equals(simpleDateFormat.parse(t1.getCreateAt())))
                        return 0;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 1;
            }
        });

        // Redraw only after sorting, so rows appear in time order.
        recyclerAdapter.notifyDataSetChanged();
        // The hide panel is shown when no paid orders remain and hidden otherwise.
        if(datas.isEmpty())
        {
            hide.setVisibility(View.VISIBLE);
        }
        if(!datas.isEmpty())
        {
            hide.setVisibility(View.GONE);
        }
    }

    @Override
    public void loginsuccess(List<Cell_shop_bean> datas)
    {

    }
    @Override
    public void loginfail()
    {

    }
    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String flag) {
        // Only the "complain" flag acts. ChatActivity is opened without any order id.
        if(flag.equals("complain"))
        {
            Intent intent=new Intent(context, ChatActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String flag) {
        // A long press only logs the row view together with the flag.
        Log.i(NAME,viewHolder.itemView+flag);
    }

    @Override
    public void ondatafail(int errorcode) {

    }


}
