/*
 * Shows the current school's box-type help orders in a vertical list and opens a detail screen
 * when an open order is tapped. A request built from Account.getSchool() and CommonData.TYPE_BOX
 * goes to CreateHelper.requireallhelp in both onCreateView and onResume, and the reply comes back
 * through ondataload. That method rebuilds the shared datas list in place and then notifies the
 * adapter. The adapter binds each HelpCard into a row, and the click handler reads the values back
 * out of that row's TextViews to fill the Intent extras.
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

public class BoxFragment extends Fragment implements View.OnClickListener, Dataresource.Callback<HelpSetCard>, RecyclerAdapter.OnItemClickListener, ShopcartControl.IShopcart {
    public static final String NAME = "BoxFragment";
    RecyclerAdapter recyclerAdapter;
    RecyclerView recyclerView;
    Context context;
    LinearLayoutManager layoutManager;
    /**
     * Rows that the adapter renders. The adapter is built around this same list instance, so
     * ondataload must clear and refill it in place and then call notifyDataSetChanged, rather than
     * assigning a new list.
     */
    List<HelpCard> datas;
    LinearLayout hide;
    /**
     * Cards that already have a doer token, plus the trailing placeholder. This list is rebuilt on
     * every load and appended after the open orders in datas.
     */
    List<HelpCard> enddata;

    public BoxFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_shop_box,null);
        initWidght(view);
        // The filter carries only the school and the box type. The matching cards arrive
        // asynchronously in ondataload with this fragment as the callback.
        HelpCard requirehelplist=new HelpCard();
        requirehelplist.setSchool(Account.getSchool());
        requirehelplist.setType(CommonData.TYPE_BOX);
        CreateHelper.requireallhelp(requirehelplist,this);
        return view;
    }

    private void initWidght(View view) {
        datas=new ArrayList<>();
        enddata=new ArrayList<>();
        hide=view.findViewById(R.id.hide);
        recyclerView=view.findViewById(R.id.shop_right_container_box);
        recyclerAdapter=new RecyclerAdapter<HelpCard>(datas,context) {

            @Override
            public int getlayoutId(int viewType) {
                return R.layout.cell_money;
            }

            @Override
            public void binddata(VH holder, HelpCard mybean, final int position) {//直接全部绑定
                // A null doer token marks an order as still open ("待接单"). Any other value shows it
                // as taken ("已接单"). OnItemClickListener later relies on this exact text.
                if(mybean.getDoertoken()==null){
                    holder.setText(R.id.state,"待接单");
                }else {
                    holder.setText(R.id.state,"已接单");
                }

                holder.setText(R.id.hide,mybean.getBoxname());
                // The row shows the gap between the real paid amount and the reward. For the
                // placeholder card that is 10 - 8 = 2, and the difference is passed through
                // Publicparam.set_two before being shown as text.
                holder.setText(R.id.realtop, String.valueOf(Publicparam.set_two(Double.valueOf(mybean.getRealpaymoney()) - Double.valueOf(mybean.getMoney()))));
                holder.setText(R.id.id,mybean.getBoxcode());
                holder.setText(R.id.time,mybean.getCreateAt().toString());
                // The id, attach and name-or-phone values are written into hidden views only so
                // the click handler can read them back from the row itself.
                holder.setText(R.id.hide1,mybean.getId());
                holder.setText(R.id.hide2,mybean.getAttach());
                holder.setText(R.id.hide3,mybean.getNameorphone());
                holder.setImage(R.id.cell_bottom_image,R.drawable.boxbox);
                holder.setText(R.id.cell_bottom_name,mybean.getAddress());
                holder.setText(R.id.content,mybean.getThing());
                holder.setText(R.id.address,mybean.getAddress());
                holder.setText(R.id.reward,mybean.getMoney());

            }
        };
        layoutManager = new LinearLayoutManager(context);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);//布局分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));

    }

    /**
     * This repeats the request from onCreateView, so the first display issues two loads.
     * ondataload clears both lists before refilling, so a second reply replaces the rows instead
     * of adding duplicates.
     */
    public void onResume(){
        super.onResume();
        HelpCard requirehelplist=new HelpCard();
        requirehelplist.setSchool(Account.getSchool());
        requirehelplist.setType(CommonData.TYPE_BOX);
        CreateHelper.requireallhelp(requirehelplist,this);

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
        TextView state= viewHolder.itemView.findViewById(R.id.state);
        // Whether an order is taken is decided by the state text the binder wrote, not by looking
        // up the bean.
        if(state.getText().toString().equals("已接单")){
            Toast.makeText(getActivity(),"对不起，此订单已接单！",Toast.LENGTH_SHORT).show();
        }else{
        Intent   intent;
        intent = new Intent(getContext(), DetailActivity.class);
       TextView top=viewHolder.itemView.findViewById(R.id.realtop);
       TextView hide1=viewHolder.itemView.findViewById(R.id.hide1);
       TextView hide2=viewHolder.itemView.findViewById(R.id.hide2);
       TextView hide3=viewHolder.itemView.findViewById(R.id.hide3);
        TextView name=viewHolder.itemView.findViewById(R.id.cell_bottom_name);
        TextView content=viewHolder.itemView.findViewById(R.id.content);
        TextView address=viewHolder.itemView.findViewById(R.id.address);
        TextView reward=viewHolder.itemView.findViewById(R.id.reward);
        TextView boxname=viewHolder.itemView.findViewById(R.id.hide);
        TextView boxcode=viewHolder.itemView.findViewById(R.id.id);
        TextView time=viewHolder.itemView.findViewById(R.id.time);
        intent.putExtra("time",time.getText().toString());
        intent.putExtra("hide1",hide1.getText().toString());
        intent.putExtra("hide2",hide2.getText().toString());
        intent.putExtra("hide3",hide3.getText().toString());
        // The bottom-name value is sent with a leading space added. All other extras are passed
        // exactly as displayed.
        intent.putExtra("cell_bottom_name"," "+name.getText().toString());
        intent.putExtra("content",content.getText().toString());
        intent.putExtra("address",address.getText().toString());
        intent.putExtra("realtop",top.getText().toString());
        intent.putExtra("reward",reward.getText().toString());
        intent.putExtra("box","1");
        intent.putExtra("boxname",boxname.getText().toString());
        intent.putExtra("boxnum",boxcode.getText().toString());
        intent.putExtra("myreward","no");
        context.startActivity(intent);
        }
    }

    @Override
    public void OnItemLongListener(final RecyclerView.ViewHolder viewHolder, String s) {
        Log.i(NAME,viewHolder.itemView+s);
    }

    private void sendMessage() {
        Intent intent=new Intent(getActivity(), ShopcartActivity.class);
        startActivity(intent);
    }

    @Override
    public void ondataload(HelpSetCard helpSetCard) {
        // Both lists are cleared so that repeated loads, one from onCreateView and one from
        // onResume, never stack up rows.
        datas.clear();
       enddata.clear();
        Set<HelpCard> set=helpSetCard.getHelpCards();
        for(HelpCard card:set){
            // Only cards whose paid flag equals "1" and that have no doer are shown as open.
            // getIspaid() must be non-null for every card. Taken cards go to enddata whatever
            // their paid flag is.
            if(card.getIspaid().equals("1")&&card.getDoertoken()==null) {
                datas.add(card);
            }
            if(card.getDoertoken()!=null) {
                enddata.add(card);
            }
        }
        // Open orders are sorted ascending by creation time parsed as yyyy-MM-dd'T'HH:mm:ss, so
        // the oldest comes first. A new formatter is built on every comparison.
        Collections.sort(datas, new Comparator<HelpCard>() {
            @Override
            public int compare(HelpCard o1, HelpCard o2) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
                try {
                    if (sdf.parse(o1.getCreateAt()).before(sdf.parse(o2.getCreateAt()))) {
                        return -1;
                    } else if (sdf.parse(o1.getCreateAt()).equals(sdf.parse(o2.getCreateAt()))) {
                        return 0;
                    } else {
                        return 1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If either timestamp fails to parse, the stack trace is printed and 1 is
                // returned, which puts o1 after o2.
                return 1;
            }
        });
        try {
            // This fixed card has a non-null doer token and the address "只可显示最近订单". It therefore
            // renders as taken, and tapping it only shows the toast.
            HelpCard placeholder=new HelpCard();
            placeholder.setDoertoken("1212");
            placeholder.setId("12212");
            placeholder.setCreateAt("");
            placeholder.setMoney("8");
            placeholder.setNameorphone("");
            placeholder.setAddress("只可显示最近订单");
            placeholder.setThing("");
            placeholder.setAttach("");
            placeholder.setRealpaymoney("10");
            placeholder.setProfit("1");
            placeholder.setBoxcode("");
            placeholder.setBoxname("");
            enddata.add(placeholder);
            // The final order is: sorted open orders, then taken orders in the Set's iteration
            // order, then the placeholder last.
            datas.addAll(enddata);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unless the try block above threw, datas holds at least the placeholder, so the empty
        // view is hidden.
        if(datas.isEmpty()){
            hide.setVisibility(View.VISIBLE);
        }
        if(!datas.isEmpty()){
            hide.setVisibility(View.GONE);
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void ondatafail(int i) {

    }
}
