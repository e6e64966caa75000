/*
 * Lists the help cards the current user created, oldest first, with a placeholder when there are
 * none. onCreate sets up the transparent status bar and the RecyclerView, then queries
 * CreateHelper.requiremyproof with a HelpCard carrying only Account's token as creator. The
 * callback copies the returned set into datas, the list handed to the adapter, then sorts it by
 * creation time and refreshes the view. Each row shows the card's people, content and money fields
 * plus an icon chosen by its type; only the back arrow reacts to taps.
 */
package com.example.han56.smallschool.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Bean.HelpSetCard;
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

public class ProofActivity extends Activity implements View.OnClickListener,RecyclerAdapter.OnItemClickListener{


    Context context;
    /**
     * Backing list handed to recyclerAdapter; it is created in initWeight and filled only by the
     * request callback.
     */
    List<HelpCard> datas;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    ImageView previous;
    LinearLayout hide;
    RecyclerAdapter recyclerAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView();
        context=this;
        ActivityCollector.getInstance().addActivity(this);
        // On API 21 and above this clears the translucent bars and lays out under a transparent
        // status bar with dark status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.proof);
        // initWeight must run before the request, because the callback adds to datas and notifies
        // recyclerAdapter, both created there.
        initWeight();
        HelpCard helpCard=new HelpCard();
        helpCard.setCreatedtoken(Account.getToken());
        CreateHelper.requiremyproof(helpCard, new Dataresource.Callback<HelpSetCard>() {
            @Override
            public void ondataload(HelpSetCard resource) {
                Set<HelpCard> set= resource.getHelpCards();
                // A Set carries no order, which is why the list is sorted right after copying.
                for(HelpCard helpcard:set){
                    datas.add(helpcard);
                }
                Collections.sort(datas, new Comparator<HelpCard>() {
                    @Override
                    public int compare(HelpCard lhs, HelpCard rhs) {
                        // createAt is parsed as date and time with a literal T, no zone or
                        // fraction. An earlier lhs returns -1, so the list runs oldest to newest.
                        // If either value fails to parse, the exception is printed and the pair
                        // compares as 1.
                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        try {
                            if(sDateFormat.parse(lhs.getCreateAt()).before(sDateFormat.parse(rhs.getCreateAt()))){
                                return -1;
                            }else if(sDateFormat.parse(lhs.getCreateAt()).equals(sDateFormat.parse(rhs.getCreateAt()))){
                                return 0;
                            }else{
                                return 1;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return 1;
                    }
                });
                // The refresh runs even for an empty set, leaving an empty list under the
                // placeholder.
                recyclerAdapter.notifyDataSetChanged();
                // hide is only ever made visible here; nothing in this class hides it again.
                if(set.isEmpty()){
                    hide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void ondatafail(int code) {

            }
        });

    }

    private void initWeight() {
        hide=(LinearLayout)findViewById(R.id.hide);
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        recyclerView=(RecyclerView)findViewById(R.id.proof);
        datas=new ArrayList<>();
        // getlayoutId gives the same row layout for every view type, and binddata fills one row
        // from one HelpCard.
        recyclerAdapter=new RecyclerAdapter<HelpCard>(datas,context) {
            @Override
            public int getlayoutId(int viewtype) {
                return R.layout.cell_proof;
            }
            @Override
            public void binddata(VH vh, HelpCard mydatas, int position) {
                vh.setText(R.id.time,mydatas.getCreateAt());
                vh.setText(R.id.doer,mydatas.getDoertoken());
                vh.setText(R.id.id,mydatas.getId());
                vh.setText(R.id.content,mydatas.getThing());
                vh.setText(R.id.realpay,mydatas.getRealpaymoney());
                vh.setText(R.id.reallocalprice,mydatas.getLocalprice());
                vh.setText(R.id.reward,mydatas.getMoney());
                vh.setText(R.id.needback,mydatas.getNeedbackmoney());
                vh.setText(R.id.attach,mydatas.getAttach());
                // The row icon is picked by type; "present" falls through into default after
                // setting its image. Any type not listed sets no image, so the view keeps whatever
                // image it already held.
                switch (mydatas.getType()) {
                    case "other":
                        vh.setImage(R.id.cell_bottom_image,R.drawable.helpme);
                        break;
                    case "food":
                        vh.setImage(R.id.cell_bottom_image,R.drawable.foodpic);
                        break;
                    case "shop":
                        vh.setImage(R.id.cell_bottom_image,R.drawable.shoppic);
                        break;
                    case "box":
                        vh.setImage(R.id.cell_bottom_image,R.drawable.boxbox);
                        break;
                    case "present":
                        vh.setImage(R.id.cell_bottom_image,R.drawable.present);
                    default:
                        break;
                }
            }
        };
        layoutManager=new LinearLayoutManager(context);
        recyclerAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recyclerAdapter);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
    }

    /**
     * Row taps and long presses are received but do nothing.
     */
    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder holder, String content) {
    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder holder, String content) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.previous:
                finish();
                break;
            default:break;
        }
    }
}
