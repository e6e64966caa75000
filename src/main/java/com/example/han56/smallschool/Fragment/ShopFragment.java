/*
 * Shows the shop-type errands for the user's school. Open paid orders come first, oldest first,
 * then orders already taken, then a fixed closing row. CreateHelper.requireallhelp answers into
 * ondataload from both onCreateView and onResume. ondataload clears and rebuilds datas (open
 * orders) and enddata (taken orders plus the closing row), then appends enddata to datas. Each row
 * shows a status label from its doer token. The click handler reads that label: a taken row only
 * shows a toast, and an open row opens DetailActivity with the row's texts as extras.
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
import android.widget.Toast;

import com.example.han56.smallschool.Activity.DetailActivity;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Bean.HelpSetCard;
import com.example.han56.smallschool.Control.ShopcartControl;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.CreateHelper;
import com.example.han56.smallschool.Utils.Publicparam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ShopFragment extends Fragment implements View.OnClickListener, RecyclerAdapter.OnItemClickListener, Dataresource.Callback<HelpSetCard>, ShopcartControl.IShopcart {
    public static final String NAME = "ShopFragment";
    Context context;
    RecyclerView recyclerView;
    List<HelpCard> datas;
    /**
     * Orders with a doer token, plus the closing row; filled in ondataload and then copied onto
     * the end of datas.
     */
    List<HelpCard> enddata;
    RecyclerAdapter recyclerAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Empty-state view, shown only when datas ends up empty.
     */
    LinearLayout hide;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop, null);
        initWidght(view);
        HelpCard cardp = new HelpCard();
        // The request is scoped to the user's school and the shop type, so every row uses the same
        // shop icon.
        cardp.setSchool(Account.getSchool());
        cardp.setType(CommonData.TYPE_SHOP);
        CreateHelper.requireallhelp(cardp, this);

        return view;
    }

    private void initWidght(final View view) {

        datas = new ArrayList<>();
        hide = (LinearLayout) view.findViewById(R.id.hide);
        enddata = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.shop_right_container_food);
        recyclerAdapter = new RecyclerAdapter<HelpCard>(datas, context) {
            @Override
            public int getlayoutId(int viewType) {

                return R.layout.cell_money;
            }

            @Override
            public void binddata(RecyclerAdapter.VH holder, HelpCard mybean, int position) {

                // A null doer token means the order is open ("待接单"); any token means it is taken
                // ("已接单"). OnItemClickListener relies on this label.
                if(mybean.getDoertoken()==null)
                holder.setText(R.id.state, "待接单");
                if(mybean.getDoertoken()!=null)
                    holder.setText(R.id.state, "已接单");
                // Paid amount minus reward, passed through Publicparam.set_two; for realpaymoney
                // "10" and money "8" the difference is 2.0.
                String realtp = String.valueOf(Publicparam.set_two(Double.valueOf(mybean.getRealpaymoney()) - Double.valueOf(mybean.getMoney())));
                holder.setText(R.id.realtop,realtp);
                holder.setText(R.id.time,mybean.getCreateAt().toString());


                // The id, attach and nameorphone values go into hide1 to hide3 only so the click
                // handler can read them back for DetailActivity.
                holder.setText(R.id.hide1,mybean.getId());
                holder.setText(R.id.hide2,mybean.getAttach());
                holder.setText(R.id.hide3,mybean.getNameorphone());
                holder.setImage(R.id.cell_bottom_image, R.drawable.shoppic);
                holder.setText(R.id.cell_bottom_name,mybean.getAddress());
                holder.setText(R.id.content,mybean.getThing());
                holder.setText(R.id.address,mybean.getAddress());
                holder.setText(R.id.reward,mybean.getMoney());


            }
        };

        layoutManager = new LinearLayoutManager(context);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));

    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends the same request again on every resume, so orders taken while away show as taken;
        // ondataload clears both lists, so rows are not duplicated.
        HelpCard cardp = new HelpCard();
        cardp.setSchool(Account.getSchool());
        cardp.setType(CommonData.TYPE_SHOP);
        CreateHelper.requireallhelp(cardp, this);
    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String string) {

        TextView state = (TextView) viewHolder.itemView.findViewById(R.id.state);

        // The decision comes from the label binddata set, so taken rows and the closing row only
        // show the toast.
        if(state.getText().toString().equals("已接单")){
            Toast.makeText(getActivity(),"对不起，此订单已接单！",Toast.LENGTH_SHORT).show();
        }
        else {
            Intent intent = new Intent(getContext(), DetailActivity.class);

            TextView hide1 = (TextView) viewHolder.itemView.findViewById(R.id.hide1);

            TextView hide2 = (TextView) viewHolder.itemView.findViewById(R.id.hide2);

            TextView phone = (TextView) viewHolder.itemView.findViewById(R.id.hide3);

            TextView name = (TextView) viewHolder.itemView.findViewById(R.id.cell_bottom_name);

            TextView content = (TextView) viewHolder.itemView.findViewById(R.id.content);

            TextView address = (TextView) viewHolder.itemView.findViewById(R.id.address);

            TextView moneyreward = (TextView) viewHolder.itemView.findViewById(R.id.reward);

            TextView time = (TextView) viewHolder.itemView.findViewById(R.id.time);

            TextView top = (TextView) viewHolder.itemView.findViewById(R.id.realtop);

            intent.putExtra("time",time.getText().toString());
            intent.putExtra("hide1",hide1.getText().toString());
            intent.putExtra("realtop",top.getText().toString());
            intent.putExtra("hide2",hide2.getText().toString());
            intent.putExtra("hide3",phone.getText().toString());
            // The name extra gets a leading space before its text.
            intent.putExtra("cell_bottom_name"," "+name.getText().toString());
            intent.putExtra("content",content.getText().toString());
            intent.putExtra("address",address.getText().toString());
            intent.putExtra("reward",moneyreward.getText().toString());
            // As in the other order lists, box is "0" and myreward is "no" for every row here.
            intent.putExtra("box","0");
            intent.putExtra("myreward","no");

            context.startActivity(intent);
        }
    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {
        // A long press only logs the row view and the string.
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

            case R.id.tv_num:
                break;

        }
    }


    @Override
    public void ondataload(HelpSetCard helpSetCard) {

        // Both lists are cleared, so each answer rebuilds the whole display.
        datas.clear();
        enddata.clear();
        Set<HelpCard> re = helpSetCard.getHelpCards();

        for (HelpCard n : re) {
            // A card must be paid (ispaid exactly "1") and have no doer to count as open; an
            // unpaid card with no doer goes into neither list.
            if(n.getIspaid().equals("1") && n.getDoertoken() ==null)
            {datas.add(n);
            }
            // Taken cards go to enddata whatever their paid flag is, and keep the set's iteration
            // order because only datas is sorted.
            if(n.getDoertoken() !=null)
            {enddata.add(n);
            }

        }
        // Only the open orders are sorted, ascending by createAt, with the pattern
        // yyyy-MM-dd'T'HH:mm:ss and Locale.CHINA.
        Collections.sort(datas, new Comparator<HelpCard>() {
            @Override
            public int compare(HelpCard helpCard, HelpCard t1) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.CHINA);
                try {
                    if(sdf1.parse(helpCard.getCreateAt()).before(sdf1.parse(t1.getCreateAt()))){
                        return -1;
                    }else if(sdf1.parse(helpCard.getCreateAt()).equals(sdf1.parse(t1.getCreateAt()))){
                        return 0;
                    }else {
                        return 1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Reached only after a ParseException; the pair is then reported as greater.
                return 1;
            }
        });
        try {
            // Trailing placeholder entry telling the user only recent orders are shown
            HelpCard enda = new HelpCard();
            // A non-null doer token makes binddata label this row "已接单", so tapping it shows the
            // toast instead of opening details.
            enda.setDoertoken("1212");
            enda.setId("12212");
            enda.setCreateAt("");
            enda.setMoney("8");
            enda.setNameorphone("");
            enda.setAddress("只可显示最近订单");
            enda.setThing("");
            enda.setAttach("");
            // With money "8", binddata shows 2.0 (10 minus 8) before set_two.
            enda.setRealpaymoney("10");
            enda.setProfit("1");
            enda.setBoxcode("");
            enda.setBoxname("");
            enddata.add(enda);
            // Appending after the sort puts the taken orders and then the closing row below all
            // open orders.
            datas.addAll(enddata);}
        catch (Exception e){e.printStackTrace();}



    // The closing row is always appended in the try block, so datas is empty here only if that
    // block threw.
    if(datas.isEmpty()){
            hide.setVisibility(View.VISIBLE);}
        if(!datas.isEmpty()){
            hide.setVisibility(View.GONE);
        }
        // The adapter is notified once, after both lists have been merged into datas.
        recyclerAdapter.notifyDataSetChanged();

    }

    @Override
    public void ondatafail(int code) {

    }
}
