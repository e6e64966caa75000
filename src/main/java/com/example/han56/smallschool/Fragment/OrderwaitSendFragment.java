/*
 * Lists the current account's paid orders that are being delivered, oldest first, each with
 * "delivery info" and "speed up" actions. onCreateView builds the list through initWidght and then
 * asks CreateHelper.requiremyproof for the account's cards, with this fragment as the callback.
 * ondataload clears datas, keeps cards whose ispaid is "1" and whose finishtime is "ing", sorts
 * them by createAt, tells the adapter and switches the empty view. Tapping "sendinfo" opens
 * SenderActivity for that card's id.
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OrderwaitSendFragment extends Fragment implements View.OnClickListener, Dataresource.Callback<HelpSetCard>, NewRecyclerAdapter.OnItemClickListener, ShopcartControl.IShopcart {

    /**
     * Used as the Log tag in OnItemLongListener.
     */
    public static final String NAME ="BoxFragment";




    /**
     * Set in onAttach, before onCreateView calls initWidght, which uses it for the adapter, layout
     * manager and divider.
     */
    Context context;


    RecyclerView recyclerView;


    LinearLayoutManager layoutManager;


    NewRecyclerAdapter recyclerAdapter;


    /**
     * Shown when the filtered list is empty, hidden otherwise.
     */
    LinearLayout hide;



    /**
     * Handed to the adapter; ondataload refills it and then notifies the adapter.
     */
    List<HelpCard> datas;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Inflated with a null parent; the fragment manager attaches the returned view.
        View view=inflater.inflate(R.layout.fragment_shop_box,null);

        initWidght(view);



        // Asks for the cards this account created; the result comes back to ondataload or
        // ondatafail of this fragment.
        HelpCard helpCard=new HelpCard();
        helpCard.setCreatedtoken(Account.getToken());

        CreateHelper.requiremyproof(helpCard,this);
        return view;
    }

    private void initWidght(View view) {

        hide=(LinearLayout) view.findViewById(R.id.hide);
        datas = new ArrayList<>();
        recyclerView=(RecyclerView)view.findViewById(R.id.shop_right_container_box);
        recyclerAdapter = new NewRecyclerAdapter<HelpCard>(datas,context) {
            @Override
            public int getlayoutId(int itemViewType) {
                // One row layout for every item.
                return R.layout.cell_moneywaitsend;
            }

            @Override
            public void binddata(NewRecyclerAdapter.VH vh, HelpCard itembean, int position) {
                // Stores the card id in the row; OnItemClickListener reads it back for "sendinfo".
                vh.setText(R.id.id,itembean.getId());
                vh.setText(R.id.sendinfo,"配送信息");
                vh.setText(R.id.cell_bottom_name, itembean.getAddress());

                vh.setText(R.id.content,itembean.getThing());
                vh.setText(R.id.address,itembean.getAddress());
                vh.setText(R.id.reward,itembean.getRealpaymoney());
                vh.setText(R.id.fast,"加速配送");
                // Sets the row icon from the card type; other types set no image here.
                switch(itembean.getType()){

                    case "food":
                        vh.setImage(R.id.cell_bottom_image, R.drawable.foodpic);
                        break;

                    case "box":
                        vh.setImage(R.id.cell_bottom_image, R.drawable.boxbox);
                        break;
                    case "shop":
                        vh.setImage(R.id.cell_bottom_image, R.drawable.shoppic);
                        break;

                    case "other":
                        vh.setImage(R.id.cell_bottom_image, R.drawable.helpme);
                        break;

                    case "present":
                        vh.setImage(R.id.cell_bottom_image, R.drawable.present);
                        break;

                }
            }
        };



        layoutManager=new LinearLayoutManager(context);

        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);


        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));


    }




    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);




    }


    //接口实现，监听器

    @Override
    public void onClick(View v) {
    }



    @Override
    public void loginsuccess(List<Cell_shop_bean> result) {


    }

    @Override
    public void loginfail() {

    }

    private void sendMessage() {
        Intent intent=new Intent(getActivity(),ShopcartActivity.class);
        startActivity(intent);
    }



    //数据源的回调
    @Override
    public void ondataload(HelpSetCard beans) {

        // Cleared so that each load replaces the list.
        datas.clear();
        Set<HelpCard> helpCardSet=beans.getHelpCards();

        Iterator it = helpCardSet.iterator();
        while (it.hasNext()) {
            // Anything thrown while reading one card, such as a null ispaid or finishtime, is
            // logged and only that card is skipped.
            try {
                HelpCard card= (HelpCard) it.next();
                // A card is kept when it is paid ("1") and its finishtime is "ing".
                if(card.getIspaid().equals("1"))
                    if(card.getFinishtime().equals("ing"))
                        datas.add(card);
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

        // Oldest createAt first: -1 if the first card is earlier, 0 if both are equal, otherwise
        // 1. A card that fails to parse leads to a printed trace and a result of 1.
        Collections.sort(datas, new Comparator<HelpCard>() {

            @Override
            public int compare(HelpCard helpCard1, HelpCard helpCard2) {
                // The pattern has no zone, so times are parsed in the device's default time zone.
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                try {
                    if(simpleDateFormat.parse(helpCard1.getCreateAt()).before(simpleDateFormat.parse(helpCard2.getCreateAt())))
                        return -1;
                    else if(simpleDateFormat.parse(helpCard1.getCreateAt()).equals(simpleDateFormat.parse(helpCard2.getCreateAt()))){
                        return 0;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 1;
            }
        });
        // it.next() 它返回一个泛型，具体返回的类型依赖于被迭代的集合，将其强制转换成自己想要的类型就行了。


        recyclerAdapter.notifyDataSetChanged();
        // Switches the empty view to match the refreshed list.
        if(datas.isEmpty()){
            hide.setVisibility(View.VISIBLE);
        }
        if(!datas.isEmpty()){
            hide.setVisibility(View.GONE);
        }

    }

    /**
     * A failed load leaves the list and the empty view unchanged.
     */
    @Override
    public void ondatafail(int errpcode) {

    }


    //adapter监听器
    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String string) {

        // "fast" only shows a toast; nothing is sent.
        if(string.equals("fast")){
            Toast.makeText(getActivity(), "已提醒成功，请再等一下！", Toast.LENGTH_LONG).show();
        }

        if(string.equals("sendinfo")){
            // The row's id text is passed to SenderActivity as the "id" extra, and the activity is
            // started through the host activity.
            TextView id_txt= (TextView)viewHolder.itemView.findViewById(R.id.id);
           Intent intent=new Intent(getActivity(),SenderActivity.class);
           intent.putExtra("id",id_txt.getText().toString());
           getActivity().startActivity(intent);



        }

    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {
        // A long press only logs the row view and the clicked part.
        Log.i(NAME, viewHolder.itemView + string);
    }



}
