/*
 * Lists the current account's help orders that are paid, finished and confirmed by the user,
 * oldest first, and shows an empty-state view when none qualify. onCreateView builds the empty
 * list and adapter, then asks CreateHelper for the cards created with the account token.
 * ondataload rebuilds the list from the returned set, sorts it and toggles the empty-state view.
 * binddata fills each row and chooses its icon and money rows from the order type. Taps on a row's
 * tagged parts open either the chat screen or the sender screen.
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

import com.example.han56.smallschool.Activity.ChatActivity;
import com.example.han56.smallschool.Activity.SenderActivity;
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
import java.util.Set;

public class OrderDoneFragment extends Fragment implements  View.OnClickListener, Dataresource.Callback<HelpSetCard>, NewRecyclerAdapter.OnItemClickListener, ShopcartControl.IShopcart{

    /**
     * Used only as the log tag for long presses.
     */
    public static final String NAME="BoxFragment";
    List<HelpCard> datas;
    RecyclerView recyclerView;
    NewRecyclerAdapter recyclerAdapter;
    /**
     * Empty-state layout: ondataload shows it when no card passes the filter and hides it
     * otherwise.
     */
    LinearLayout hide;
    LinearLayoutManager layoutManager;

    Context context;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_box, null);
        initWidght(view);

        // The token on the request card selects this account's cards. initWidght has already
        // created datas and the adapter, which the callback fills.
        HelpCard card=new HelpCard();
        card.setCreatedtoken(Account.getToken());
        CreateHelper.requiremyproof(card,this);
        return view;
    }
    private void initWidght(View view){


       hide=(LinearLayout) view.findViewById(R.id.hide);
        datas=new ArrayList<>();
        recyclerView=(RecyclerView)view.findViewById(R.id.shop_right_container_box);
        recyclerAdapter=new NewRecyclerAdapter<HelpCard>(datas,context) {
            @Override
            public int getlayoutId(int viewType) {
                return R.layout.cell_moneydone;
            }
            @Override
            public void binddata(VH holder, HelpCard mybean, int position) {
                // The sendinfo and complain views get fixed labels on every bind; the tap handler
                // tells them apart by the tag string the adapter passes.
                holder.setText(R.id.sendinfo,"配送信息");
                holder.setText(R.id.id,mybean.getId());
                holder.setText(R.id.cell_bottom_name,mybean.getAddress());
                holder.setText(R.id.content,mybean.getThing());
                holder.setText(R.id.realpay,mybean.getRealpaymoney());
                holder.setText(R.id.reward,mybean.getMoney());
                holder.setText(R.id.complain,"问题反馈");

                // food, shop and present fill in the local price and the amount to pay back, while
                // box and other hide the two money rows. Any other type matches no case, so the
                // icon and money rows keep whatever the reused row already holds.
                switch (mybean.getType()){
                    case "food":
                        holder.setImage(R.id.cell_bottom_image,R.drawable.foodpic);
                        holder.setText(R.id.reallocalprice,mybean.getLocalprice());
                        holder.setText(R.id.needback,mybean.getNeedbackmoney());
                        break;
                    case "box":
                        holder.setImage(R.id.cell_bottom_image,R.drawable.boxbox);
                        holder.sethideline(R.id.moneylin);
                        holder.sethideline(R.id.realpaylin);
                        break;
                    case "shop":
                        holder.setImage(R.id.cell_bottom_image,R.drawable.shoppic);
                        holder.setText(R.id.reallocalprice,mybean.getLocalprice());
                        holder.setText(R.id.needback,mybean.getNeedbackmoney());
                        break;
                    case "other":
                        holder.setImage(R.id.cell_bottom_image,R.drawable.helpme);
                        holder.sethideline(R.id.moneylin);
                        holder.sethideline(R.id.realpaylin);
                        break;
                    case "present":
                        holder.setImage(R.id.cell_bottom_image,R.drawable.present);
                        holder.setText(R.id.reallocalprice,mybean.getLocalprice());
                        holder.setText(R.id.needback,mybean.getNeedbackmoney());
                        break;

                }

            }
        };
        layoutManager = new LinearLayoutManager(context);

        recyclerAdapter.setOnItemClickListener(OrderDoneFragment.this);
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
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String string) {
        // The tag string says which part of the row was tapped. complain opens the chat screen
        // with no extras.
        if (string.equals("complain")){
         Intent intent11 = new Intent(context,ChatActivity.class);
          getActivity().startActivity(intent11);
        }
       if (string.equals("sendinfo")){
                  // Reads the order id back from the bound row text and hands it to SenderActivity
                  // under the key id.
                  TextView id=(TextView) viewHolder.itemView.findViewById(R.id.id);
           Intent intent = new Intent(getActivity(),SenderActivity.class);
          intent.putExtra("id",id.getText().toString());
           getActivity().startActivity(intent);
       }
    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {
        Log.i(NAME,viewHolder.itemView+string);
    }

    @Override
    public void loginsuccess(List<Cell_shop_bean> data) {

    }

    @Override
    public void loginfail() {

    }

    @Override
    public void onClick(View v) {
    }

    private void sendMessage() {
        Intent intent = new Intent(getActivity(), ShopcartActivity.class);
        startActivity(intent);
    }

    @Override
    public void ondataload(HelpSetCard set) {
        // Cleared first so that a repeated load replaces the list instead of adding to it.
        datas.clear();
       Set<HelpCard> re= set.getHelpCards();
        for (HelpCard helpCard:re){
            // A card is kept only when ispaid is 1, finishtime is ed and userconfirm is ok. A card
            // with any of these fields null throws on equals inside the try, and is logged and
            // skipped rather than stopping the loop.
            try{
                if (helpCard.getIspaid().equals("1")&&helpCard.getFinishtime().equals("ed")&&helpCard.getUserconfirm().equals("ok"))
                    datas.add(helpCard);}
            catch (Exception e){
                e.printStackTrace();
            }

        }

        // Sorts by createAt in ascending order. If o1's time is earlier than o2's, compare returns
        // -1 and o1 is placed first; equal times return 0.
        Collections.sort(datas, new Comparator<HelpCard>() {
            @Override
            public int compare(HelpCard o1, HelpCard o2) {
                // The pattern has no zone, so times are parsed in the device's default zone; a new
                // formatter is built for each comparison.
                SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                try{
                    if(date.parse(o1.getCreateAt()).before(date.parse(o2.getCreateAt())))
                        return -1;
                    if(date.parse(o1.getCreateAt()).equals(date.parse(o2.getCreateAt())))
                        return 0;
                }catch(ParseException e){
                    e.printStackTrace();
                }
                // Reached when o1 is later, and also whenever either time fails to parse, so a
                // parse failure always ranks the first card of the pair as later.
                return 1;
            }
        });

        // Refreshed after sorting so the rows appear in date order; the empty-state view is then
        // set from the same list.
        recyclerAdapter.notifyDataSetChanged();
        if (datas.isEmpty())
         hide.setVisibility(View.VISIBLE);
        if (!datas.isEmpty())
            hide.setVisibility(View.GONE);
    }

    @Override
    public void ondatafail(int code) {

    }

}
