/*
 * Shows the current account's accepted errands that are still in progress, oldest first, and opens
 * DetailActivity for a tapped row. Data flows from CreateHelper.requiremyorder into ondataload,
 * which refills the shared datas list that the adapter renders. The request is made both in
 * onCreateView and in onResume, so the list refreshes whenever the fragment comes back to the
 * front. The click handler reads every value back from the row's TextViews rather than from datas,
 * so binddata must write each value that DetailActivity needs into some view.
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

import com.example.han56.smallschool.Activity.DetailActivity;
import com.example.han56.smallschool.Activity.ShopcartActivity;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Bean.HelpSetCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CreateHelper;
import com.example.han56.smallschool.Utils.Publicparam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class RewardWaitFragment extends Fragment implements View.OnClickListener, Dataresource.Callback<HelpSetCard>,RecyclerAdapter.OnItemClickListener {
    public static final String NAME = "FoodFragment";
    Context context;
    RecyclerView recyclerView;
    /**
     * The list instance the adapter was built on; ondataload clears and refills it in place, so
     * replacing it with a new list would leave the adapter showing the old one.
     */
    List<HelpCard> datas;
    RecyclerAdapter recyclerAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Empty-state view, made visible only when no card passes the filter in ondataload.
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
        // The request carries only the logged-in user's token as doer, so the server is asked for
        // orders this user has taken.
        cardp.setDoertoken(Account.getToken());
        CreateHelper.requiremyorder(cardp, this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // On first display onCreateView and onResume both send this request; ondataload clears
        // datas before adding, so the two answers do not pile up duplicate rows.
        HelpCard cardp = new HelpCard();
        cardp.setDoertoken(Account.getToken());
        CreateHelper.requiremyorder(cardp, this);


    }

    private void initWidght(final View view) {

        datas = new ArrayList<>();
        hide = (LinearLayout) view.findViewById(R.id.hide);
        recyclerView = (RecyclerView) view.findViewById(R.id.shop_right_container_food);
        recyclerAdapter = new RecyclerAdapter<HelpCard>(datas, context) {
            @Override
            public int getlayoutId(int viewType) {

                return R.layout.cell_moneysender;
            }

            @Override
            public void binddata(RecyclerAdapter.VH holder, HelpCard mybean, int position) {
                        // Each of the following setText calls feeds OnItemClickListener, which
                        // reads these views back to fill the Intent extras.
                        holder.setText(R.id.time, mybean.getCreateAt().toString());

                        // Difference between the paid amount and the reward, passed through
                        // Publicparam.set_two; for example realpaymoney "10" and money "8" give
                        // 2.0 before set_two.
                        String realtp = String.valueOf(Publicparam.set_two(Double.valueOf(mybean.getRealpaymoney()) - Double.valueOf(mybean.getMoney())));

                        holder.setText(R.id.realtop,realtp);
                        // The id, attach and nameorphone values go into hide1 to hide3 only so the
                        // click handler can pass them on.
                        holder.setText(R.id.hide1,mybean.getId());
                        holder.setText(R.id.hide2,mybean.getAttach());
                        holder.setText(R.id.hide3,mybean.getNameorphone());
                        holder.setText(R.id.cell_bottom_name,mybean.getAddress());
                        holder.setText(R.id.content,mybean.getThing());
                        holder.setText(R.id.address,mybean.getAddress());

                        holder.setText(R.id.reward,mybean.getMoney());

                        // Picks the row icon from the type string; a type other than these five
                        // leaves the image unchanged.
                        switch(mybean.getType()){
                            case "food" :  holder.setImage(R.id.cell_bottom_image, R.drawable.foodpic);break;
                            case "box" :  holder.setImage(R.id.cell_bottom_image, R.drawable.boxbox);break;
                            case "shop" :  holder.setImage(R.id.cell_bottom_image, R.drawable.shoppic);break;
                            case "other" :  holder.setImage(R.id.cell_bottom_image, R.drawable.helpme);break;
                            case "present" :  holder.setImage(R.id.cell_bottom_image, R.drawable.present);break;
                        }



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
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String string) {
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
        intent.putExtra("realtop",top.getText().toString());

        intent.putExtra("hide1",hide1.getText().toString());
        intent.putExtra("hide2",hide2.getText().toString());
        intent.putExtra("hide3",phone.getText().toString());
        // The name extra gets a leading space before its text.
        intent.putExtra("cell_bottom_name"," "+name.getText().toString());
        intent.putExtra("content",content.getText().toString());
        intent.putExtra("address",address.getText().toString());
        intent.putExtra("reward",moneyreward.getText().toString());
        // Every row from this list sends box "0" and myreward "no" to DetailActivity.
        intent.putExtra("box","0");
        intent.putExtra("myreward","no");

        context.startActivity(intent);
    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {
        // A long press only logs the row view and the string; nothing else happens.
        Log.i(NAME, viewHolder.itemView + string);
    }

    @Override
    public void onClick(View view) {
        // Only the tv_num id is handled, and it opens the shopping cart through sendMessage.
        switch(view.getId()){

            case R.id.tv_num:
                sendMessage();
                break;

        }
    }
    private void sendMessage() {

        Intent intent = new Intent(getActivity(), ShopcartActivity.class);
        startActivity(intent);

    }


    @Override
    public void ondataload(HelpSetCard helpSetCard) {
        // Clearing first makes each answer replace the list instead of appending to it.
        datas.clear();
        Set<HelpCard> re = helpSetCard.getHelpCards();
        for (HelpCard n : re) {
            // Keeps a card only when getNeedgivesender is null and getFinishtime is exactly "ing";
            // all other cards are dropped.
            if(n.getNeedgivesender()==null&&n.getFinishtime().equals("ing"))
            {datas.add(n);
            }
        }

        // Sorts ascending by createAt, parsed with the pattern yyyy-MM-dd'T'HH:mm:ss, so the
        // earliest created order comes first.
        Collections.sort(datas, new Comparator<HelpCard>() {
            @Override
            public int compare(HelpCard helpCard, HelpCard t1) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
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
                // Reached only when a createAt string fails to parse; the pair is then reported as
                // greater.
                return 1;
            }
        });
        // The notify comes after the sort, so rows appear in date order.
        recyclerAdapter.notifyDataSetChanged();
        // The empty-state view is shown for an empty list and hidden otherwise.
        if(datas.isEmpty()){
            hide.setVisibility(View.VISIBLE);}
        if(!datas.isEmpty()){
            hide.setVisibility(View.GONE);
        }



    }

    @Override
    public void ondatafail(int code) {

    }
}
