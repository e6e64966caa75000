/*
 * Shows the "other" type help requests for the account's school as a card list and opens a detail
 * screen for one that has not been taken yet. A request built from the school and
 * `CommonData.TYPE_OTHER` goes to `CreateHelper.requireallhelp`, once when the view is created and
 * again on every resume, with this fragment as the callback. `ondataload` rebuilds the shared
 * `datas` list in three parts: paid untaken cards sorted by creation time, then taken cards, then
 * one fixed trailing card. It then toggles the empty view. Clicking a row reads the text back from
 * that row's views and passes it to `DetailActivity` as extras.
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

public class OtherFragment extends Fragment implements View.OnClickListener, Dataresource.Callback<HelpSetCard>, RecyclerAdapter.OnItemClickListener,ShopcartControl.IShopcart{
    Context context;
    RecyclerView recyclerView;
    RecyclerAdapter recyclerAdapter;
    LinearLayoutManager layoutManager;
    /**
     * The adapter is given this same list object, so `ondataload` must refill it in place and then
     * call `notifyDataSetChanged`. Replacing the list would leave the adapter showing the old one.
     */
    List<HelpCard> datas;
    /**
     * Holds the taken cards apart from `datas` so they can be appended after the sorted untaken
     * ones.
     */
    List<HelpCard> enddata;
    LinearLayout hide;
    public static final String NAME = "OtherFragment";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_shop_other,null);

        // This must run before the request below, because `ondataload` uses `datas`, `enddata`,
        // `hide` and the adapter, which are all created here.
        initWidght(view);
        HelpCard search=new HelpCard();
        search.setSchool(Account.getSchool());
        search.setType(CommonData.TYPE_OTHER);
        // The result comes back through `ondataload` or `ondatafail` on this fragment.
        CreateHelper.requireallhelp(search,OtherFragment.this);
        return view;
    }

    private void initWidght(View view){
        datas=new ArrayList<>();
        enddata=new ArrayList<>();
        hide= (LinearLayout) view.findViewById(R.id.hide);
        recyclerView= (RecyclerView) view.findViewById(R.id.shop_right_container_other);
        recyclerAdapter=new RecyclerAdapter<HelpCard>(datas,context) {
            @Override
            public int getlayoutId(int position) {
                return R.layout.cell_money;
            }
            @Override
            public void binddata(VH holder, HelpCard mybean, int position) {
                // A card with no doer token counts as untaken. The click handler later compares
                // the "已接单" text set here to decide whether to open the detail screen.
                if(mybean.getDoertoken()==null){
                    holder.setText(R.id.state,"待接单");
                }
                else holder.setText(R.id.state,"已接单");

                holder.setText(R.id.time,mybean.getCreateAt().toString()); //支付时间
                // The extra amount is the real paid money minus the reward, both parsed from
                // strings with `Double.valueOf` and passed through `Publicparam.set_two`. For
                // example, realpaymoney "10" and money "8" give 2.0 before `set_two`. A
                // non-numeric string throws `NumberFormatException` during binding.
                holder.setText(R.id.realtop,String.valueOf(Publicparam.set_two(Double.valueOf(mybean.getRealpaymoney())-Double.valueOf(mybean.getMoney()))));
                // The id, attach and nameorphone values go into the hide1, hide2 and hide3 views
                // so the click handler can forward them. It has no access to the bean itself.
                holder.setText(R.id.hide1,mybean.getId()); //orderid
                holder.setText(R.id.hide2,mybean.getAttach());
                holder.setText(R.id.hide3,mybean.getNameorphone()); //phone
                holder.setImage(R.id.cell_bottom_image, R.drawable.helpme);
                holder.setText(R.id.cell_bottom_name,mybean.getAddress());
                holder.setText(R.id.content, mybean.getThing());
                holder.setText(R.id.address, mybean.getAddress());
                holder.setText(R.id.reward, mybean.getMoney());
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
    public void onResume() {
        super.onResume();
                // Repeats the request so that coming back to the fragment reloads the list. On
                // first display `onResume` follows `onCreateView`, so two requests go out.
                // `ondataload` clears both lists first, so replies do not pile up duplicates.
                HelpCard search = new HelpCard();
                search.setSchool(Account.getSchool());
                search.setType(CommonData.TYPE_OTHER);
                CreateHelper.requireallhelp(search, OtherFragment.this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void loginsuccess(List<Cell_shop_bean> datas) {

    }

    @Override
    public void loginfail() {

    }

    @Override
    public void onClick(View view) {
        // Only the `tv_num` id does anything, and it opens `ShopcartActivity`. Clicks from any
        // other id are ignored.
        switch (view.getId()) {
            case R.id.tv_num:
                sendMessage();
                break;
            default:
                break;
        }
    }

    @Override
    public void ondataload(HelpSetCard helpSetCard) {
        // Both lists are cleared so each reply replaces the previous contents instead of adding to
        // them.
        datas.clear();
        enddata.clear();
        Set<HelpCard> mySet=helpSetCard.getHelpCards();
            for(HelpCard card:mySet){
                //未接单的放到前面
                if(card.getIspaid().equals("1")&&card.getDoertoken()==null)
                datas.add(card);
                if(card.getDoertoken()!=null)
                    enddata.add(card);
            }
        //对datas按照creatDate增序排列好
        Collections.sort(datas, new Comparator<HelpCard>() {
            @Override
            public int compare(HelpCard o1, HelpCard o2) {
                // A new formatter is built for each comparison. Times parse as
                // "yyyy-MM-dd'T'HH:mm:ss", and `parse(String)` ignores any trailing text after the
                // matched part, such as fractional seconds.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.CHINA);
                try {
                    // The sort is ascending, so the oldest untaken order comes first. An earlier
                    // o1 gives -1, an equal time gives 0, and anything else falls through to 1.
                    if(df.parse(o1.getCreateAt()).before(df.parse(o2.getCreateAt()))){
                        return -1;
                    }
                    else if(df.parse(o1.getCreateAt()).equals(df.parse(o2.getCreateAt()))){
                        return 0;
                    }
                } catch (ParseException e) {
                    // If either time fails to parse, the stack trace is printed and the comparison
                    // returns 1, the same as "o1 is later".
                    e.printStackTrace();
                }
                return 1;
            }
        });
        //将enddata中加入到dadta
        try {
            // This fixed card has a non-null doer token, so it renders as "已接单" and clicking it
            // only shows the toast. Its address "只可显示最近订单" appears in both the name and address
            // fields. Its realtop comes from "10" minus "8".
            HelpCard card = new HelpCard();
            card.setDoertoken("1212");
            card.setId("12212");
            card.setCreateAt("");
            card.setMoney("8");
            card.setNameorphone("");
            card.setAddress("只可显示最近订单");
            card.setThing("");
            card.setAttach("");
            card.setRealpaymoney("10");
            card.setProfit("1");
            card.setBoxcode("");
            card.setBoxname("");
            enddata.add(card);
            // The final order is sorted untaken cards, then taken cards, then the fixed card last.
            datas.addAll(enddata);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // `hide` is the empty-state view. It is shown when no rows remain and hidden otherwise.
        if(datas.isEmpty()){
            hide.setVisibility(View.VISIBLE);
        }
        if(!datas.isEmpty()){
            hide.setVisibility(View.GONE);
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void ondatafail(int reason) {

    }
    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String text) {
        // The decision rests on the displayed state text, not on the bean, so it depends on the
        // exact strings written in `binddata`.
        final TextView tv=(TextView) viewHolder.itemView.findViewById(R.id.state);
        if(tv.getText().toString().equals("已接单")){
            Toast.makeText(getActivity(),"对不起，此订单已接单！",Toast.LENGTH_SHORT).show();
        }
        else {
            // Each extra is keyed by the name of the view it was read from. "box" is "0" and
            // "myreward" is "no" for this list.
            Intent intent = new Intent(getContext(), DetailActivity.class);
                TextView hide1 = (TextView) viewHolder.itemView.findViewById(R.id.hide1);
                TextView hide2 = (TextView) viewHolder.itemView.findViewById(R.id.hide2);
                TextView hide3 = (TextView) viewHolder.itemView.findViewById(R.id.hide3);
                TextView realtop = (TextView) viewHolder.itemView.findViewById(R.id.realtop);
                TextView name = (TextView) viewHolder.itemView.findViewById(R.id.cell_bottom_name);
                TextView content = (TextView) viewHolder.itemView.findViewById(R.id.content);
                TextView address = (TextView) viewHolder.itemView.findViewById(R.id.address);
                TextView reward = (TextView) viewHolder.itemView.findViewById(R.id.reward);
                TextView time = (TextView) viewHolder.itemView.findViewById(R.id.time);
                intent.putExtra("time", time.getText().toString());
                intent.putExtra("time", time.getText().toString());
                intent.putExtra("realtop", realtop.getText().toString());
                intent.putExtra("hide1", hide1.getText().toString());
                intent.putExtra("hide2", hide2.getText().toString());
                intent.putExtra("hide3", hide3.getText().toString());
                intent.putExtra("cell_bottom_name", name.getText().toString());
                intent.putExtra("content", content.getText().toString());
                intent.putExtra("address", address.getText().toString());
                intent.putExtra("reward", reward.getText().toString());
                intent.putExtra("box", "0");
            intent.putExtra("myreward","no");

                // This starts the activity through the context saved in `onAttach`.
                context.startActivity(intent);
        }
    }
    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String text) {
        Log.i(NAME,viewHolder.itemView+text);

    }

    private void sendMessage() {
        Intent intent = new Intent(getActivity(), ShopcartActivity.class);
        startActivity(intent);
    }
}
