/*
 * Lists the user's orders that are finished but not yet confirmed, oldest first, in a RecyclerView
 * of cell_moneywaitcheck rows. onCreateView builds the list and then sends the account token to
 * CreateHelper.requiremyorder with this fragment as callback. There is no onResume here, so the
 * list reloads only when the view is created again. ondataload filters the returned set, sorts it,
 * notifies the adapter and toggles the empty-state view. Row actions open ChatActivity for
 * "complain", or PaiderInfoActivity with the row's order id for "sendinfo".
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
import com.example.han56.smallschool.Activity.PaiderInfoActivity;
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
import java.util.Locale;
import java.util.Set;

public class RewardWaitCheckFragment extends Fragment implements View.OnClickListener, Dataresource.Callback<HelpSetCard>, NewRecyclerAdapter.OnItemClickListener, ShopcartControl.IShopcart {

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NewRecyclerAdapter recyclerAdapter;

    Context context;
    public static final String NAME = "BoxFragment";
    LinearLayout hide;
    /**
     * Backing list handed to the adapter; ondataload clears and refills this same object.
     */
    List<HelpCard> datas;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_box, null);
        // Widgets and the adapter are set up before the request so that ondataload finds them in
        // place.
        initWidght(view);
        HelpCard helpCard = new HelpCard();
        helpCard.setDoertoken(Account.getToken());
        CreateHelper.requiremyorder(helpCard, this);
        return view;
    }


    private void initWidght(View view) {
        // Empty-state view, toggled at the end of ondataload.
        hide = (LinearLayout) view.findViewById(R.id.hide);
        datas = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.shop_right_container_box);
        recyclerAdapter = new NewRecyclerAdapter<HelpCard>(datas, context) {
            @Override
            public int getlayoutId(int viewType) {
                return R.layout.cell_moneywaitcheck;
            }

            @Override
            public void binddata(NewRecyclerAdapter.VH vh, HelpCard mybean, int position) {
                // The two action labels are fixed text, and the reward column shows
                // getNeedgivesender rather than getMoney.
                vh.setText(R.id.sendinfo,"订单信息");
                // The order id written here is what the sendinfo action reads back.
                vh.setText(R.id.id, mybean.getId());
                vh.setText(R.id.cell_bottom_name, mybean.getAddress());
                vh.setText(R.id.content, mybean.getThing());
                vh.setText(R.id.complain,"问题");
                vh.setText(R.id.reward, mybean.getNeedgivesender());
                // Only picks the icon; a type outside the five listed leaves the recycled row's
                // previous icon in place.
                switch (mybean.getType()) {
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
        // Vertical list with a divider between rows.
        layoutManager = new LinearLayoutManager(context);
        //绑定监听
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

    @Override
    public void onClick(View view) {


    }

    @Override
    public void loginsuccess(List<Cell_shop_bean> adresses) {

    }

    @Override
    public void loginfail() {

    }

    private void sendMessage() {
        Intent intent = new Intent(getActivity(), ShopcartActivity.class);
        startActivity(intent);
    }

    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolderm, String string) {
        // The string names the tapped control; "complain" opens ChatActivity with no extras.
        if (string.equals("complain")) {
            Intent intent = new Intent(context, ChatActivity.class);
            getActivity().startActivity(intent);
        }
        if(string.equals("sendinfo")) {
           // Reads the order id from the row's R.id.id text set in binddata and passes it as the
           // extra "id".
           TextView id = (TextView)viewHolderm.itemView.findViewById(R.id.id);
            Intent intent = new Intent(getActivity(), PaiderInfoActivity.class);
            intent.putExtra("id",id.getText().toString());
            getActivity().startActivity(intent);
        }

    }


    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {
        // Long presses are only logged, under the tag NAME.
        Log.i(NAME, viewHolder.itemView + string);
    }

    @Override
    public void ondatafail(int error_code) {

    }

    @Override
    public void ondataload(HelpSetCard helpSetCard) {
        datas.clear();
        Set<HelpCard> set = helpSetCard.getHelpCards();
        for (HelpCard my : set) {
            try {
                // 使用finish字段
                if (my.getUserconfirm() == null &&  my.getFinishtime()!=null&&my.getDoertoken()!=null&& my.getFinishtime().equals("ed"))
                {
                    datas.add(my);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Sorts ascending by createAt, parsed with Locale.CHINA and the pattern
        // yyyy-MM-dd'T'HH:mm:ss, so the oldest finished order is listed first.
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
                return 1;
            }
        });
        recyclerAdapter.notifyDataSetChanged();

        // hide is visible only when the list is empty.
        if (datas.isEmpty()) {
            hide.setVisibility(View.VISIBLE);
        }
        if (!datas.isEmpty()) {
            hide.setVisibility(View.GONE);
        }
    }
}
