/*
 * Shows the food cards whose sort is "面食" and passes the dishes the user taps to a Selectfood
 * receiver. onCreateView prepares the list over a fresh datas list, then requests cards of that
 * sort through CreateHelper.requirefood, with this fragment as the callback. ondataload appends
 * the matching cards and redraws. Tapping a row relabels it, records its card in added and sends
 * the dish name to selectfood. added persists with the fragment instance, while datas is made new
 * each time a view is created.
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
import android.widget.TextView;

import com.example.han56.smallschool.Activity.ShopcartActivity;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.CellFoodCard;
import com.example.han56.smallschool.Bean.CellFoodSet;
import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Control.ShopcartControl;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Interface.Selectfood;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CreateHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WheatenFood extends Fragment implements View.OnClickListener, RecyclerAdapter.OnItemClickListener, Dataresource.Callback<CellFoodSet> , ShopcartControl.IShopcart{
    Context context ;
    RecyclerAdapter recyclerAdapter ;
    RecyclerView recyclerView ;
    LinearLayoutManager layoutManager ;
    List<CellFoodCard> datas;
    /**
     * Must be provided through set before any row is tapped, because OnItemClickListener uses it
     * without a null check.
     */
    Selectfood selectfood ;
    // The cards tapped so far, so that each bind marks only its own card as added.
    List<CellFoodCard> added = new ArrayList<>();
    public static final String NAME = "WheatenFood";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    public void set (Selectfood selectfood){
        this.selectfood =selectfood;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_wheaten,null);

        initWidght(view);
        // The query card holds just the sort; the loaded cards come back through ondataload.
        CellFoodCard cellFoodCard=new CellFoodCard();
        cellFoodCard.setSort("面食");
        CreateHelper.requirefood(cellFoodCard,this);
        return view;

    }



    private void  initWidght(View view){
        // A new empty list for each view. ondataload only appends, so this is what stops rows from
        // an earlier load from remaining.
        datas =new  ArrayList<>();
        recyclerView =(RecyclerView)view.findViewById(R.id.shop_right_container_wheaten);
        recyclerAdapter = new RecyclerAdapter<CellFoodCard>(datas
                ,context){
            @Override
            public int getlayoutId(int viewtype) {return R.layout.newfoodcell;
            }

            @Override
            public void binddata(VH vh, CellFoodCard cellFoodCard, int position) {
                vh.setUrlImage(R.id.shop_cell_image,cellFoodCard.getImage(),context);
                vh.setText(R.id.shop_cell_name,cellFoodCard.getFoodname());
                vh.setText(R.id.cell_des,cellFoodCard.getDes());
                vh.setText(R.id.shop_cell_provider,cellFoodCard.getCollege());
                vh.setText(R.id.shop_money,cellFoodCard.getPrice());
                // Membership in added is decided by CellFoodCard.equals, so whether a reloaded
                // card shows as added rests on that method.
                vh.setText(R.id.imageButton,added.contains(cellFoodCard)?"已加入":"加入");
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
    public void onClick(View view) {
    }
    
    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String string) {
        TextView tvtitle=(TextView)viewHolder.itemView.findViewById(R.id.shop_cell_name);
        TextView money=(TextView)viewHolder.itemView.findViewById(R.id.shop_money);
        
        final TextView tv=(TextView) viewHolder.itemView.findViewById(R.id.imageButton);
        // Relabels the tapped row right away; rebinding keeps the label because the card is also
        // recorded in added.
        tv.setText("已加入");
        // Records the card at the tapped row's adapter position. Tapping it twice stores it twice.
        added.add(datas.get(viewHolder.getAdapterPosition()));
        // Passes the name, with a leading space, together with the sort literal that this list
        // filters on.
        selectfood.addfood(" "+tvtitle.getText().toString(),"面食");
    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {
        Log.i(NAME, viewHolder.itemView + string);

    }

    @Override
    public void loginsuccess(List<Cell_shop_bean> datas) {

    }

    @Override
    public void loginfail() {

    }
    private void sendMessage(){
        // Opens ShopcartActivity from the host activity.
        Intent intent =  new Intent(getActivity(), ShopcartActivity.class );


        startActivity(intent);
    }


    @Override
    public void ondataload(CellFoodSet ds) {

        // The response is appended to datas without clearing it first. Each card of the matching
        // sort is added.
        Set<CellFoodCard> cellFoodCardSet  =ds.getCellFoodCardSet();
        Iterator<CellFoodCard> iterator = cellFoodCardSet.iterator();
        while (iterator.hasNext()){
            CellFoodCard card = iterator.next();
            // The sort is filtered again on the client side, so cards of any other sort in the
            // response are dropped.
            if(card.getSort().equals("面食"))
                datas.add(card);
        }
        // A single redraw once every matching card is in the list.
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void ondatafail(int i) {

    }

}
