/*
 * Lists the current account's paid orders that nobody has taken on yet, oldest first, each with
 * "cancel" and "remind" actions. onCreateView builds the list through initWidght and then asks
 * CreateHelper.requiremyproof for the account's cards, with this fragment as the callback.
 * ondataload keeps cards whose ispaid is "1" and whose doertoken is null, sorts them by createAt,
 * tells the adapter and switches the empty view. A successful cancel reloads the cards through a
 * second callback that applies the same filter and order. The adapter, both load callbacks and the
 * click handler all share datas.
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

public class OrderwaitFragment extends Fragment implements View.OnClickListener, Dataresource.Callback<HelpSetCard>, NewRecyclerAdapter.OnItemClickListener, ShopcartControl.IShopcart {

    /**
     * Used as the Log tag in OnItemLongListener.
     */
    public static final String NAME ="BoxFragment";




    /**
     * Set in onAttach, which runs before onCreateView, so it is non-null when initWidght builds
     * the adapter, layout manager and divider.
     */
    Context context;


    RecyclerView recyclerView;


    LinearLayoutManager layoutManager;


    NewRecyclerAdapter recyclerAdapter;


    /**
     * Shown when datas is empty after a load, hidden when it has cards.
     */
    LinearLayout hide;



    /**
     * Handed to the adapter in initWidght; ondataload and the reload after a cancel write into it
     * and then call notifyDataSetChanged.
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
        // Inflated with a null parent, so the view is returned unattached and the fragment manager
        // adds it.
        View view=inflater.inflate(R.layout.fragment_shop_box,null);

        initWidght(view);
        // Only the creator token is set, so the request asks for the cards this account created;
        // the result reaches ondataload or ondatafail here.
        HelpCard helpCard=new HelpCard();
        helpCard.setCreatedtoken(Account.getToken());

        CreateHelper.requiremyproof(helpCard,this);
        return view;
    }

    private void initWidght(View view) {

        hide=(LinearLayout) view.findViewById(R.id.hide);
        datas = new ArrayList<>();
        recyclerView=(RecyclerView)view.findViewById(R.id.shop_right_container_box);
        // Every row uses the same layout, whatever its item view type.
        recyclerAdapter = new NewRecyclerAdapter<HelpCard>(datas,context) {
            @Override
            public int getlayoutId(int itemViewType) {
                return R.layout.cell_moneywait;
            }

            @Override
            public void binddata(NewRecyclerAdapter.VH vh, HelpCard itembean, int position) {
                // The card id is written into the row so that OnItemClickListener can read it back
                // when the row is cancelled.
                vh.setText(R.id.id,itembean.getId());
                vh.setText(R.id.cell_bottom_name, itembean.getAddress());

                vh.setText(R.id.content,itembean.getThing());
                vh.setText(R.id.address,itembean.getAddress());
                vh.setText(R.id.reward,itembean.getRealpaymoney());
                vh.setText(R.id.cancel,"取消订单");
                vh.setText(R.id.remind,"提醒加速");

                // Picks the row icon from the card type; a type other than these five sets no
                // image in this method.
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

        // Row clicks come back to OnItemClickListener below, with a string that names the part
        // clicked.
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



    /**
     * Required by ShopcartControl.IShopcart; does nothing in this fragment.
     */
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

        // Raw iterator, so each element is cast to HelpCard one at a time below.
        Set<HelpCard> helpCardSet=beans.getHelpCards();

        Iterator it = helpCardSet.iterator();
        while (it.hasNext()) {
            HelpCard card= (HelpCard) it.next();
            // A card is kept only when it is paid ("1") and has no doertoken. Kept cards are
            // appended to what datas already holds.
            if(card.getIspaid().equals("1"))
                if(card.getDoertoken()==null)
                    datas.add(card);}

        // Sorts oldest first: -1 when the first card was created earlier, 0 when both times parse
        // equal, otherwise 1. If A was created an hour before B, compare(A, B) is -1 and
        // compare(B, A) is 1.
        Collections.sort(datas, new Comparator<HelpCard>() {

            @Override
            public int compare(HelpCard helpCard1, HelpCard helpCard2) {
                // The pattern has no zone field, so both strings are read in the device's default
                // time zone and compared on the same basis.
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                try {
                    if(simpleDateFormat.parse(helpCard1.getCreateAt()).before(simpleDateFormat.parse(helpCard2.getCreateAt())))
                        return -1;
                    else if(simpleDateFormat.parse(helpCard1.getCreateAt()).equals(simpleDateFormat.parse(helpCard2.getCreateAt()))){
                        return 0;
                    }
                } catch (ParseException e) {
                    // When either createAt fails to parse, the trace is printed and the code falls
                    // through to return 1.
                    e.printStackTrace();
                }
                return 1;
            }
        });
        // it.next() 它返回一个泛型，具体返回的类型依赖于被迭代的集合，将其强制转换成自己想要的类型就行了。


        recyclerAdapter.notifyDataSetChanged();
        // The empty view is set only after the list has been refreshed, so it matches what is on
        // screen.
        if(datas.isEmpty()){
            hide.setVisibility(View.VISIBLE);
        }
        if(!datas.isEmpty()){
            hide.setVisibility(View.GONE);
        }

    }

    /**
     * A failed first load changes nothing: the list stays empty and the empty view keeps its
     * layout state.
     */
    @Override
    public void ondatafail(int errpcode) {

    }


    //adapter监听器
    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String string) {

        // "remind" only shows a toast; no request is sent.
        if(string.equals("remind")){
            Toast.makeText(getActivity(), "已提醒成功，请再等一下！", Toast.LENGTH_LONG).show();
        }

        if(string.equals("cancel")){

            Toast.makeText(getActivity(), "正在提交取消请求！", Toast.LENGTH_SHORT).show();
            // Reads the id that binddata wrote into this row.
            TextView id_txt= (TextView)viewHolder.itemView.findViewById(R.id.id);
            String id_str=id_txt.getText().toString();

            // The cancel request carries just the card id and the current account token.
            HelpCard helpCard=new HelpCard();
            helpCard.setId(id_str);
            helpCard.setCreatedtoken(Account.getToken());
            CreateHelper.cancelhelp(helpCard, new Dataresource.Callback<HelpCard>() {
                @Override
                public void ondataload(HelpCard beans) {
                    // The screen may have been left while the cancel was on its way.
                    if(!isAdded()) return;

                    // Only an attach of "ok" counts as success; any other value shows the failure
                    // toast.
                    if(beans.getAttach().equals("ok")){
                        Toast.makeText(getActivity(), "取消成功，金额退至钱包，可随时提现！", Toast.LENGTH_SHORT).show();

                        HelpCard helpCard=new HelpCard();
                        helpCard.setCreatedtoken(Account.getToken());

                        // Reloads the account's cards so that the cancelled order drops out of the
                        // list.
                        CreateHelper.requiremyproof(helpCard, new Dataresource.Callback<HelpSetCard>() {
                            @Override
                            public void ondataload(HelpSetCard beans) {

                                // Cleared first, so the reload replaces the list instead of adding
                                // to it.
                                datas.clear();
                                Set<HelpCard> helpCardSet=beans.getHelpCards();

                                Iterator it = helpCardSet.iterator();
                                while (it.hasNext()) {
                                    HelpCard card= (HelpCard) it.next();
                                    // Same filter as the first load: paid and not taken.
                                    if(card.getIspaid().equals("1"))
                                        if(card.getDoertoken()==null)
                                            datas.add(card);}



                                // Same oldest-first order as the first load.
                                Collections.sort(datas, new Comparator<HelpCard>() {

                                    @Override
                                    public int compare(HelpCard helpCard1, HelpCard helpCard2) {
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

                            }

                            // If the reload fails, the list keeps its previous contents.
                            @Override
                            public void ondatafail(int errpcode) {

                            }
                        });


                    }
                    else{
                        Toast.makeText(getActivity(), "取消失败，请重新取消！", Toast.LENGTH_SHORT).show();
                    }

                }

                // Shows the network error toast only while the fragment is still attached.
                public void ondatafail(int errpcode){
                    if(!isAdded()) return;
                    Toast.makeText(getActivity(), "网络错误，请稍后再试！", Toast.LENGTH_SHORT).show();
                }
            });


        }

    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {
        // A long press only writes the row view and the clicked part to the log.
        Log.i(NAME, viewHolder.itemView + string);
    }



}
