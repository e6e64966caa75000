/*
 * Lists the user's orders that are paid and finished and still wait for the user to confirm
 * receipt, oldest first. Each row lets the user open delivery info, pay an owed balance, report a
 * problem or confirm receipt. onCreateView builds the adapter over datas before
 * CreateHelper.requiremyproof answers into ondataload, which filters, sorts and redraws. binddata
 * writes the type, id and owed amount into row texts, and OnItemClickListener reads those texts
 * back from the row rather than from the card. Because of this, binddata and the click handler
 * must agree on the view ids.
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

import com.example.han56.smallschool.Activity.AlipayActivity;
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
import com.example.han56.smallschool.Utils.PayHelper;
import com.example.han56.smallschool.Utils.Publicparam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class OrderconfirmFragment extends Fragment implements View.OnClickListener, Dataresource.Callback<HelpSetCard>, NewRecyclerAdapter.OnItemClickListener, ShopcartControl.IShopcart {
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
     * The list instance the adapter holds. Both ondataload and the inline reload after a confirm
     * clear and refill this object in place.
     */
    List<HelpCard> datas;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreateView runs, so initWidght can pass it to the adapter and layout
        // manager.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_shop_box, null);
        // The widgets must exist before the request, whose callback fills datas and toggles hide.
        initWidght(layout);
        HelpCard myreq=new HelpCard();
        // The request card carries only the account token.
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
                // Every row uses the confirm cell layout regardless of type.
                return R.layout.cell_moneyconfirm;
            }

            @Override
            public void binddata(final VH holder, HelpCard mybean, int pos) {
                // Rows are bound again in place when the list is refilled: start from both money
                // rows shown and payother hidden, as ownown is reset below.
                holder.getView(R.id.moneylin).setVisibility(View.VISIBLE);
                holder.getView(R.id.realpaylin).setVisibility(View.VISIBLE);
                holder.getView(R.id.payother).setVisibility(View.GONE);
                // Fixed labels for the delivery info, confirm and problem controls. Their click
                // flags are handled in OnItemClickListener.
                holder.setText(R.id.sendinfo,"配送信息");
                holder.setText(R.id.id,mybean.getId());
                // The raw type string is shown in the row so the orderok branch can read it back.
                holder.setText(R.id.type,mybean.getType());
                holder.setText(R.id.cell_bottom_name,mybean.getAddress());
                holder.setText(R.id.content,mybean.getThing());
                holder.setText(R.id.realpay,mybean.getRealpaymoney());
                holder.setText(R.id.reward,mybean.getMoney());
                holder.setText(R.id.orderok,"确认收货");
                holder.setText(R.id.complain,"问题");
                // Food, shop and present fill prices and the owed amount. Box and other hide both
                // money rows and never write ownown.
                switch (mybean.getType())
                {
                    case "food":
                        holder.setImage(R.id.cell_bottom_image, R.drawable.foodpic);
                        holder.setText(R.id.reallocalprice,mybean.getLocalprice());
                        holder.setText(R.id.needback,mybean.getNeedbackmoney());
                        // ownown starts at "0", so the orderok check later passes for orders that
                        // owe nothing.
                        holder.setText(R.id.ownown,"0");
                        // The own value is parsed as a number. For example, own "-2.5" reveals
                        // payother and writes "-2.5" into ownown, while own "1.5" leaves ownown at
                        // "0" and payother hidden.
                        if(Double.valueOf(mybean.getOwn())<0)
                        {
                            holder.setshowText(R.id.payother);
                            holder.setText(R.id.ownown,mybean.getOwn());
                        }
                        break;
                    case "shop":
                        holder.setImage(R.id.cell_bottom_image,R.drawable.shoppic);
                        holder.setText(R.id.reallocalprice,mybean.getLocalprice());
                        holder.setText(R.id.needback,mybean.getNeedbackmoney());
                        holder.setText(R.id.ownown,"0");
                        // Same owed-amount rule as for food.
                        if(Double.valueOf(mybean.getOwn())<0)
                        {
                            holder.setshowText(R.id.payother);
                            holder.setText(R.id.ownown,mybean.getOwn());
                        }
                        break;
                    case "box":
                        holder.setImage(R.id.cell_bottom_image, R.drawable.boxbox);
                        // Box rows hide both money rows and leave payother hidden, so they offer
                        // no pay-owed control.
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
                        // Present rows reveal payother when own is negative, and orderok checks
                        // their owed amount as for food and shop.
                        holder.setText(R.id.ownown,"0");
                        if(Double.valueOf(mybean.getOwn())<0)
                        {
                            holder.setshowText(R.id.payother);
                            holder.setText(R.id.ownown,mybean.getOwn());
                        }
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
        // Clear first, so a repeated answer replaces rows rather than appending to them.
        this.datas.clear();
        Set<HelpCard> helpCardSet=datas_onback.getHelpCards();
        for(HelpCard helpCard: helpCardSet)
        {
            try {
                // A card is kept only when it is paid ("1"), finished ("ed") and has no user
                // confirmation yet. Any exception thrown while checking a card is caught and that
                // card is left out.
                if(helpCard.getIspaid().equals("1") && helpCard.getFinishtime().equals("ed") && helpCard.getUserconfirm()==null)
                    datas.add(helpCard);
            }catch(Exception e)
            {
                e.printStackTrace();
            }

        }

        Collections.sort(datas, new Comparator<HelpCard>() {
            @Override
            public int compare(HelpCard helpCard, HelpCard t1) {
                // The formatter uses the default locale. A parse failure makes compare return 1.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                try {
                    // Earlier creation time sorts first: -1 when earlier, 0 when equal, otherwise
                    // 1.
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

        // Redraw after sorting, then show the hide panel only when no order is waiting for
        // confirmation.
        recyclerAdapter.notifyDataSetChanged();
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

        if(flag.equals("sendinfo")) {
            // The order id is taken from the row's id text, which binddata filled from the card.
            TextView textView=(TextView)viewHolder.itemView.findViewById(R.id.id);
            Intent intent = new Intent(getActivity(), SenderActivity.class);
            intent.putExtra("id",textView.getText().toString());
            getActivity().startActivity(intent);
        }
        if(flag.equals("complain"))
        {
            // Opens ChatActivity with no order id attached.
            Intent intent=new Intent(context, ChatActivity.class);
            getActivity().startActivity(intent);
        }
        if(flag.equals("payother"))
        {
            // The owed amount is read from the ownown text, which binddata fills with the card's
            // own value only when that value is negative.
            TextView owntext=(TextView)viewHolder.itemView.findViewById(R.id.ownown);
            TextView textView=(TextView)viewHolder.itemView.findViewById(R.id.id);
            Intent intent = new Intent(getActivity(), AlipayActivity.class);
            // The amount sent as "all" is the owed (ownown) text negated before Publicparam.set_two,
            // so an owed -3.5 gives 3.5. The ownown text must therefore parse as a number.
            intent.putExtra("all", String.valueOf(Publicparam.set_two(Double.valueOf(owntext.getText().toString())*(-1))));
            intent.putExtra("id",textView.getText().toString());
            // Extra marker passed to AlipayActivity along with the amount and id.
            intent.putExtra("payown","payown");
            getActivity().startActivity(intent);
        }
        if(flag.equals("orderok"))
        {
            TextView id=(TextView)viewHolder.itemView.findViewById(R.id.id);
            // The type text is what binddata copied from the card, so it matches the switch cases
            // there.
            TextView type=(TextView)viewHolder.itemView.findViewById(R.id.type);
            // food, shop and present orders can only be confirmed once nothing is owed
            if(type.getText().toString().equals("food")|type.getText().toString().equals("shop")|type.getText().toString().equals("present"))
            {
                TextView owntext=(TextView)viewHolder.itemView.findViewById(R.id.ownown);
                // For example, ownown "-2.5" shows the arrears toast and returns without sending
                // anything; "0" goes on to the confirm request.
                if(Double.valueOf(owntext.getText().toString())<0)
                {
                    Toast.makeText(getActivity(), "订单处于欠费状态，请点击支付不足金额", Toast.LENGTH_LONG).show();
                    return;
                }
                else
                {
                    String idtext=id.getText().toString();
                    HelpCard helpCard=new HelpCard();
                    // The confirm request carries only the order id read from the row.
                    helpCard.setId(idtext);
                    PayHelper.userconfirm(helpCard, new Dataresource.Callback<HelpCard>() {
                        @Override
                        public void ondatafail(int errorcode) {

                        }

                        @Override
                        public void ondataload(HelpCard datas_onback) {
                            // The screen may have been left while the confirm was on its way.
                            if(!isAdded()) return;
                            // The success toast needs attach "ok", but the list below is reloaded
                            // whatever attach says.
                            if(datas_onback.getAttach().equals("ok"))
                                Toast.makeText(getActivity(), "订单已确认！谢谢您的合作！", Toast.LENGTH_LONG).show();
                            // Reloads the user's cards so the confirmed order drops out of the
                            // list.
                            HelpCard myreq=new HelpCard();
                            myreq.setCreatedtoken(Account.getToken());
                            CreateHelper.requiremyproof(myreq, new Dataresource.Callback<HelpSetCard>() {
                                @Override
                                public void ondatafail(int errorcode) {

                                }

                                @Override
                                public void ondataload(HelpSetCard datas_onback) {
                                    // This repeats ondataload's filter: paid "1", finished "ed",
                                    // no user confirmation. The unqualified datas refers to the
                                    // fragment's field, since the anonymous classes declare no
                                    // field of that name.
                                    OrderconfirmFragment.this.datas.clear();
                                    Set<HelpCard> helpCardSet=datas_onback.getHelpCards();
                                    for(HelpCard helpCard: helpCardSet)
                                    {
                                        try {
                                            if(helpCard.getIspaid().equals("1") && helpCard.getFinishtime().equals("ed") && helpCard.getUserconfirm()==null)
                                                datas.add(helpCard);
                                        }catch(Exception e)
                                        {
                                            e.printStackTrace();
                                        }

                                    }
                                    // Same earliest-first order as ondataload, with parse failures
                                    // returning 1.
                                    Collections.sort(datas, new Comparator<HelpCard>() {
                                        @Override
                                        public int compare(HelpCard helpCard, HelpCard t1) {
                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                            try {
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
                                    // The adapter is redrawn here, but unlike ondataload this path
                                    // leaves the hide panel's visibility as it was.
                                    recyclerAdapter.notifyDataSetChanged();

                                }
                            });
                        }
                    });

                }
            }
            else
            {
                // Box and other orders skip the owed check, since binddata never writes ownown for
                // them.
                String idtext=id.getText().toString();
                HelpCard helpCard=new HelpCard();
                helpCard.setId(idtext);
                PayHelper.userconfirm(helpCard, new Dataresource.Callback<HelpCard>() {
                    @Override
                    public void ondatafail(int errorcode) {

                    }

                    @Override
                    public void ondataload(HelpCard datas_onback) {
                        // Stops if the fragment is no longer attached, since the toasts below need
                        // getActivity.
                        if(!isAdded()) return;
                        if(datas_onback.getAttach().equals("ok"))
                        {
                            Toast.makeText(getActivity(), "订单已确认！谢谢您的合作！", Toast.LENGTH_LONG).show();
                            HelpCard myreq=new HelpCard();
                            myreq.setCreatedtoken(Account.getToken());
                            // Passes this fragment as the callback, so ondataload does the
                            // filtering, sorting and empty-panel update.
                            CreateHelper.requiremyproof(myreq,OrderconfirmFragment.this);
                        }
                        else
                        {
                            // Any attach other than "ok" shows the failure toast and leaves the
                            // list untouched.
                            Toast.makeText(getActivity(), "确认失败，请联系客服确认", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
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
