/*
 * Shows the school's food-type help orders in a vertical list and lets the user open an order that
 * has not been taken. onCreateView builds the list views, then sends a request through
 * CreateHelper.requireallhelp with this fragment as the callback, and onResume sends it again.
 * Each reply lands in ondataload, which rebuilds the adapter's list: open paid orders sorted by
 * creation time, then taken orders, then one fixed marker card. Clicking a row reads the texts the
 * adapter wrote into that row and passes them as extras to DetailActivity.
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
import com.example.han56.smallschool.Activity.ShopcartActivity;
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

public class FoodFragment extends Fragment implements View.OnClickListener, RecyclerAdapter.OnItemClickListener, Dataresource.Callback<HelpSetCard>,ShopcartControl.IShopcart
{
    public static final String NAME = "FoodFragment";
    Context context;

    RecyclerView recyclerView ;
    LinearLayoutManager layoutManager;
    RecyclerAdapter recyclerAdapter;
    /**
     * datas is the list handed to the adapter, so whatever ondataload leaves in it is what the
     * list shows; enddata only collects taken cards during a load before they are appended to
     * datas.
     */
    List<HelpCard> datas;
    List<HelpCard> enddata;
    /**
     * Empty-state view, made visible only when datas is empty at the end of a load.
     */
    LinearLayout hide;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
      View view = inflater.inflate(R.layout.fragment_shop,null);
        initWidght(view);

        HelpCard helpCard = new HelpCard();
        helpCard.setSchool(Account.getSchool());
        helpCard.setType(CommonData.TYPE_FOOD);
        // The reply arrives in ondataload, which writes into datas, enddata, hide and
        // recyclerAdapter, so this request has to come after initWidght has created them.
        CreateHelper.requireallhelp(helpCard,this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the request from onCreateView, so the list reloads on every resume, including
        // the first one after creation; each reply clears both lists first, so repeated replies
        // replace the rows rather than add to them.
        HelpCard helpCard = new HelpCard();
        helpCard.setSchool(Account.getSchool());
        helpCard.setType(CommonData.TYPE_FOOD);
        CreateHelper.requireallhelp(helpCard,this);
    }

    private void initWidght(View view)
    {
        datas = new ArrayList<>();
        enddata = new ArrayList<>();
        hide=(LinearLayout) view.findViewById(R.id.hide);
        recyclerView = (RecyclerView) view.findViewById(R.id.shop_right_container_food);
        recyclerAdapter=new RecyclerAdapter<HelpCard>(datas,context) {
            @Override
            public int getlayoutId(int viewType) {
                return R.layout.cell_money;
            }

            @Override
            public void binddata(VH holder, HelpCard mybean, int position) {
                // A card counts as taken as soon as it has a doer token; OnItemClickListener later
                // reads this label back from the row to decide whether to open the details.
                if(mybean.getDoertoken()==null){
                holder.setText(R.id.state,"待接单");
            }else{
                    holder.setText(R.id.state,"已接单");
                }
                holder.setText(R.id.time,mybean.getCreateAt().toString()) ;
                // Shows realpaymoney minus money, passed through Publicparam.set_two; for the
                // marker card built in ondataload that is 10 - 8 = 2.0. Either string failing to
                // parse makes Double.valueOf throw NumberFormatException.
                holder.setText(R.id.realtop, String.valueOf(Publicparam.set_two(Double.valueOf(mybean.getRealpaymoney()) - Double.valueOf(mybean.getMoney())))) ;
                // The hide1 to hide3 views carry id, attach and nameorphone so the click handler
                // can read them back from the row and forward them as extras.
                holder.setText(R.id.hide1,mybean.getId()) ;
                holder.setText(R.id.hide2,mybean.getAttach()) ;
                holder.setText(R.id.hide3,mybean.getNameorphone()) ;
                holder.setImage(R.id.cell_bottom_image,R.drawable.foodpic);
                holder.setText(R.id.cell_bottom_name,mybean.getAddress()) ;
                holder.setText(R.id.content,mybean.getThing()) ;
                holder.setText(R.id.address,mybean.getAddress()) ;
                holder.setText(R.id.reward,mybean.getMoney()) ;
            }
        };

        layoutManager=new LinearLayoutManager(context);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置列表方向
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String string)
    {

        // The decision comes from the rendered label rather than the HelpCard, so this text must
        // match the one binddata writes for a card with a doer token.
        TextView state = viewHolder.itemView.findViewById(R.id.state);
        if(state.getText().toString().equals("已接单")){
            Toast.makeText(getActivity(), "对不起，此订单已接单！", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(getContext(), DetailActivity.class);

            TextView hide1  = viewHolder.itemView.findViewById(R.id.hide1);
            TextView hide2  = viewHolder.itemView.findViewById(R.id.hide2);
            TextView hide3  = viewHolder.itemView.findViewById(R.id.hide3);
            TextView name  = viewHolder.itemView.findViewById(R.id.cell_bottom_name);
            TextView content  = viewHolder.itemView.findViewById(R.id.content);
            TextView address  = viewHolder.itemView.findViewById(R.id.address);
            TextView reward  = viewHolder.itemView.findViewById(R.id.reward);
            TextView realtop=  viewHolder.itemView.findViewById(R.id.realtop);
            TextView time = viewHolder.itemView.findViewById(R.id.time);
            // Each extra is the text as displayed in the row, keyed by the view's id name; box is
            // always "0" and myreward always "no" for this list.
            intent.putExtra("time",time.getText().toString());
            intent.putExtra("realtop",realtop.getText().toString());
            intent.putExtra("hide1",hide1.getText().toString());
            intent.putExtra("hide2",hide2.getText().toString());
            intent.putExtra("hide3",hide3.getText().toString());
            // The shop name is sent with one leading space added.
            intent.putExtra("cell_bottom_name"," "+name.getText().toString());
            intent.putExtra("content",content.getText().toString());
            intent.putExtra("address",address.getText().toString());
            intent.putExtra("reward",reward.getText().toString());
            intent.putExtra("box","0");
            intent.putExtra("myreward","no");
            context.startActivity(intent);
        }
    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string)
    {
        Log.i(NAME, viewHolder.itemView+string);
    }

    @Override
    public void loginsuccess(List<Cell_shop_bean> data)
    {

    }

    @Override
    public void loginfail()
    {

    }

    @Override
    public void onClick(View v)
    {
        if(v.getId()==R.id.tv_num)
        {
            sendMessage();
        }
    }

    private  void sendMessage()
    {
        Intent intent= new Intent(getActivity(), ShopcartActivity.class);
        startActivity(intent);
    }

    @Override
    public void ondataload(HelpSetCard helpSetCard) {
        datas.clear();
        enddata.clear();
        Set<HelpCard> helpCards = helpSetCard.getHelpCards();
        for (HelpCard helpCard : helpCards){
            // Only paid ("1") cards without a doer token become open rows; any card with a doer
            // token goes to enddata whatever its paid state, and unpaid cards without one are
            // dropped. A null ispaid would throw NullPointerException here.
            if(helpCard.getIspaid().equals("1")&&helpCard.getDoertoken()==null){
                datas.add(helpCard);
            }
            if(helpCard.getDoertoken()!=null){
                enddata.add(helpCard);
            }
        }
        // Sorts only the open orders, earliest createAt first; taken cards keep the iteration
        // order of the returned set.
        Collections.sort(datas, new Comparator<HelpCard>() {
            @Override
            public int compare(HelpCard helpCard, HelpCard t1) {
                // The timestamp is read as yyyy-MM-dd'T'HH:mm:ss with a new formatter built on
                // every comparison.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
                try {
                    if(df.parse(helpCard.getCreateAt()).before(df.parse(t1.getCreateAt()))) {
                        return -1;
                    }else if(df.parse(helpCard.getCreateAt()).equals(df.parse(t1.getCreateAt()))){
                        return  0;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Reached when the first card is later, or when either timestamp fails to parse
                // (the exception is only printed), so an unparsable card sorts as the greater one.
                return 1;
            }
        });
        try{
            // Marker card: its doer token makes it render with the taken label, so clicking it
            // only shows the toast, and its address text appears in both the name and address
            // views.
            HelpCard nullhelp = new HelpCard();
            nullhelp.setDoertoken("1212");
            nullhelp.setId("12212");
            nullhelp.setCreateAt("");
            nullhelp.setMoney("8");
            nullhelp.setNameorphone("");
            nullhelp.setAddress("只可显示最近订单");
            nullhelp.setThing("");
            nullhelp.setAttach("");
            nullhelp.setRealpaymoney("10");
            nullhelp.setProfit("1");
            nullhelp.setBoxcode("");
            nullhelp.setBoxname("");
            // Added to the end of enddata, so datas ends up as sorted open orders, then taken
            // orders, then this marker card last.
            enddata.add(nullhelp);
            datas.addAll(enddata);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(datas.isEmpty()){
            hide.setVisibility(View.VISIBLE);
        }
        if(!datas.isEmpty()){
            hide.setVisibility(View.GONE);
        }
        // Redraws the whole list because the contents were replaced rather than changed item by
        // item.
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void ondatafail(int code) {

    }
}
