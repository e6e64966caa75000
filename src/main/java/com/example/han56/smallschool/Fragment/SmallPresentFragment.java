/*
 * Lists paid help requests of the present type for the current account's school that no one has
 * taken yet. The fragment builds a query card holding only the school and the type, and passes
 * itself as the callback to CreateHelper.requireallhelp, first in onCreateView and again in every
 * onResume. ondataload rebuilds the shared datas list in place, switches the empty placeholder,
 * sorts the list and tells the adapter to redraw. Tapping a row reads the texts that binddata
 * wrote into that row and passes them as extras to DetailActivity.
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

public class SmallPresentFragment extends Fragment implements View.OnClickListener,  Dataresource.Callback<HelpSetCard> , RecyclerAdapter.OnItemClickListener , ShopcartControl.IShopcart {
    Context context;
    /**
     * The same list instance is handed to the adapter, so ondataload must clear and refill it in
     * place rather than replace it.
     */
    List<HelpCard> datas;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager ;
    RecyclerAdapter recyclerAdapter ;
    public static final String NAME = "SmallPresentFragment";

    /**
     * Placeholder that is visible only when the last load left datas empty.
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
        View view = inflater.inflate(R.layout.fragment_shop_present, null);
        initWidght(view );

        // Only school and type are set; the result comes back through ondataload, or ondatafail on
        // error.
        HelpCard helpCard = new HelpCard();
        helpCard.setSchool( Account.getSchool() );
        helpCard.setType( CommonData.TYPE_PRESENT );
        CreateHelper.requireallhelp(helpCard,this);
        return view;
    }

    private void initWidght(View view ){
        datas = new ArrayList<>();
        hide=(LinearLayout)view.findViewById(R.id.hide);
        recyclerView = (RecyclerView) view.findViewById(R.id.shop_right_container_present);
         // Uses the context stored in onAttach, which the fragment lifecycle runs before
         // onCreateView.
         recyclerAdapter =new RecyclerAdapter<HelpCard >(datas
                ,context){
            @Override
            public int getlayoutId(int viewtype) {return R.layout.cell_money;
            }

            @Override
            public void binddata(VH vh, HelpCard helpCard,int position) {
                // hide1 holds the card id and hide3 the name-or-phone text, so OnItemClickListener
                // can read them back from the row view.
                vh.setText(R.id.hide1,helpCard.getId());
                // Both strings are parsed as doubles and the difference goes to set_two: for
                // realpaymoney "12.5" and money "10", set_two receives 2.5. Text that is not
                // numeric makes Double.valueOf throw NumberFormatException.
                vh.setText(R.id.realtop,String.valueOf(Publicparam.set_two(
                        Double.valueOf(helpCard.getRealpaymoney()) -
                        Double.valueOf(helpCard.getMoney()))));

                vh.setText(R.id.time,helpCard.getCreateAt().toString());
                vh.setText(R.id.hide3, helpCard.getNameorphone());
                vh.setImage(R.id.cell_bottom_image,R.drawable.ic_gift);
                // The address appears twice, as the bottom name and in the address field.
                vh.setText(R.id.cell_bottom_name, helpCard.getAddress());
                vh.setText(R.id.content,helpCard.getThing());
                vh.setText(R.id.address,helpCard.getAddress());
                vh.setText(R.id.reward, helpCard.getMoney());

            }};
        layoutManager = new LinearLayoutManager(context);

        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration( new DividerItemDecoration(context ,DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the request so the list refreshes whenever the fragment comes back to the
        // foreground. On first display onCreateView and onResume both ask, and the clear in
        // ondataload stops the two answers from stacking up.
        HelpCard helpCard = new HelpCard();
        helpCard.setSchool( Account.getSchool() );
        helpCard.setType( CommonData.TYPE_PRESENT );

        CreateHelper.requireallhelp(helpCard,this);
    }

    @Override
    public void loginsuccess(List<Cell_shop_bean> datas) {

    }

    @Override
    public void loginfail() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_num:
                // Opens the shopping cart screen through sendMessage.
                sendMessage();
            default:
                break;
        }

    }



    @Override
    public void ondataload(HelpSetCard ds) {
        // Cleared first, so each response replaces the list and does not add to it.
        datas.clear();
        Set<HelpCard> helpCardSet = ds.getHelpCards();
        for(HelpCard card: helpCardSet ){
            // A card is kept only when its paid flag is exactly "1" and it has no doer token. A
            // flag of "0", or any token that is set, drops the card.
            if(card.getIspaid().equals("1") &&card.getDoertoken()==null ) {
                datas.add(card);

            }
        }
        // Shows the placeholder when nothing passed the filter and hides it otherwise.
        if(datas.isEmpty()){
            hide.setVisibility(View.VISIBLE);
        }
        if(!datas.isEmpty()){
            hide.setVisibility(View.GONE);
        }

            // oldest first, by creation time
            Collections.sort(datas, new Comparator<HelpCard>() {
                @Override
                public int compare(HelpCard t0, HelpCard t1) {
                    // A new formatter is made for each comparison. createAt must start with the
                    // yyyy-MM-dd'T'HH:mm:ss pattern.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
                        try {
                            if(sdf.parse(t0.getCreateAt()).before(sdf.parse(t1.getCreateAt())))
                            {
                                return -1;
                            }
                            else if (sdf.parse(t0.getCreateAt()).equals(sdf.parse(t1.getCreateAt())))
                            {
                                return 0;
                            }
                            else {
                                // The parsed times are compared: -1 if t0 is earlier, 0 if the two
                                // are equal, 1 if t0 is later.
                                return 1;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                 // Reached only after a ParseException on either timestamp. The trace is printed
                 // and t0 is placed after t1.
                 return 1;
                }

            });

        // Runs after sorting, so the rows are drawn in creation order.
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void ondatafail(int i) {

    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String string) {
        // DetailActivity gets the row texts as they are shown, not the HelpCard: realtop is the
        // computed difference and time is createAt's toString.
        Intent intent = new Intent(getContext(), DetailActivity.class);
        TextView hide1 = (TextView) viewHolder.itemView.findViewById(R.id.hide1);
        TextView realtop = (TextView) viewHolder.itemView.findViewById(R.id.realtop);
        // binddata never sets hide2, so its extra carries whatever text the row layout already
        // holds.
        TextView hide2 = (TextView) viewHolder.itemView.findViewById(R.id.hide2);
        TextView nameorphone = (TextView) viewHolder.itemView.findViewById(R.id.hide3);
        TextView name = (TextView) viewHolder.itemView.findViewById(R.id.cell_bottom_name);
        TextView content = (TextView) viewHolder.itemView.findViewById(R.id.content);
        TextView address = (TextView) viewHolder.itemView.findViewById(R.id.address);
        TextView reward = (TextView) viewHolder.itemView.findViewById(R.id.reward);
        TextView time = (TextView) viewHolder.itemView.findViewById(R.id.time);
        intent.putExtra("time", time.getText().toString());
        intent.putExtra("realtop", realtop.getText().toString());
        intent.putExtra("hide1", hide1.getText().toString());
        intent.putExtra("hide2", hide2.getText().toString());
        intent.putExtra("hide3", nameorphone.getText().toString());
        intent.putExtra("cell_bottom_name", name.getText().toString());
        intent.putExtra("content", content.getText().toString());
        intent.putExtra("address", address.getText().toString());
        intent.putExtra("reward", reward.getText().toString());
        // These two extras are fixed values for every row in this list.
        intent.putExtra("box", "0");
        intent.putExtra("myreward", "no");
        // Started through the context stored in onAttach.
        this.context.startActivity(intent);
    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {
        Log.i(NAME, viewHolder.itemView + string);
    }
    private void sendMessage(){
        Intent intent =  new Intent(getActivity(), ShopcartActivity.class );

        startActivity(intent);
    }

}
