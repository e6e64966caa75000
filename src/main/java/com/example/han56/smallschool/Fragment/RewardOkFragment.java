/*
 * Shows the signed-in user's paid orders that carry a needgivesender value, oldest first, in a
 * RecyclerView built from cell_moneyok rows. Both onCreateView and onResume send the account token
 * to CreateHelper.requiremyorder with this fragment as callback, so the list can be loaded twice
 * on first display. ondataload clears datas first, so a repeat load replaces the rows rather than
 * appending to them. It then filters, sorts, notifies the adapter and toggles the empty-state
 * view. Tapping a row's detail control reads the values back from the row's text views and passes
 * them to DetailActivity as intent extras.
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
import com.example.han56.smallschool.Adapter.NewRecyclerAdapter;
import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Bean.HelpSetCard;
import com.example.han56.smallschool.Control.ShopcartControl;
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

public class RewardOkFragment extends Fragment implements View.OnClickListener, Dataresource.Callback<HelpSetCard>, NewRecyclerAdapter.OnItemClickListener, ShopcartControl.IShopcart {

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    NewRecyclerAdapter recyclerAdapter;

    Context context;
    /**
     * Log tag used by OnItemLongListener.
     */
    public static final String NAME = "BoxFragment";
    LinearLayout hide;
    /**
     * Backing list shared with the adapter. It is created once in initWidght and afterwards only
     * cleared and refilled, so the adapter keeps seeing the same list object.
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
        // initWidght runs before the request so that datas, the adapter and hide exist when
        // ondataload fires.
        initWidght(view);
        HelpCard helpCard = new HelpCard();
        helpCard.setDoertoken(Account.getToken());
        CreateHelper.requiremyorder(helpCard, this);
        return view;
    }

    @Override
    public void onResume() {
        // Requests the orders again each time the fragment resumes, so returning from
        // DetailActivity refreshes the list.
        super.onResume();
        HelpCard helpCard = new HelpCard();
        helpCard.setDoertoken(Account.getToken());
        CreateHelper.requiremyorder(helpCard, this);
    }

    private void initWidght(View view) {
        hide = (LinearLayout) view.findViewById(R.id.hide);
        datas = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.shop_right_container_box);
        recyclerAdapter = new NewRecyclerAdapter<HelpCard>(datas, context) {
            @Override
            public int getlayoutId(int viewType) {
                return R.layout.cell_moneyok;
            }

            @Override
            public void binddata(NewRecyclerAdapter.VH vh, HelpCard mybean, int position) {
                // A row bound again for another order starts with the R.id.real line shown.
                vh.getView(R.id.real).setVisibility(View.VISIBLE);

                vh.setText(R.id.time,mybean.getCreateAt().toString());
                // 实付金额与赏金之差
                vh.setText(R.id.realtop, String.valueOf(Publicparam.set_two(Double.valueOf(mybean.getRealpaymoney()) - Double.valueOf(mybean.getMoney()))));
                // The hidden fields hide1, hide2 and hide3 carry id, attach and nameorphone so
                // that OnItemClickListener can read them back from the row itself.
                vh.setText(R.id.hide1, mybean.getId());
                vh.setText(R.id.hide2, mybean.getAttach());
                vh.setText(R.id.hide3, mybean.getNameorphone());
                vh.setText(R.id.id, mybean.getId());
                vh.setText(R.id.cell_bottom_name, mybean.getAddress());
                vh.setText(R.id.content, mybean.getThing());
                vh.setText(R.id.address, mybean.getAddress());
                vh.setText(R.id.reward, mybean.getMoney());
                vh.setText(R.id.detail,"查看详情");
                vh.setText(R.id.reallocalprice,mybean.getLocalprice());
                // Each known type picks the row icon. Box, other and present also pass R.id.real
                // to vh.sethideline, while food and shop keep it visible. A type outside these
                // five sets no icon, so a recycled row keeps the icon of the order it showed
                // before.
                switch (mybean.getType()) {
                    case "food":
                        vh.setImage(R.id.cell_bottom_image, R.drawable.foodpic);
                        break;
                    case "box":
                        vh.setImage(R.id.cell_bottom_image, R.drawable.boxbox);
                        vh.sethideline(R.id.real);
                        break;
                    case "shop":
                        vh.setImage(R.id.cell_bottom_image, R.drawable.shoppic);
                        break;
                    case "other":
                        vh.setImage(R.id.cell_bottom_image, R.drawable.helpme);
                        vh.sethideline(R.id.real);
                        break;
                    case "present":
                        vh.setImage(R.id.cell_bottom_image, R.drawable.present);
                        vh.sethideline(R.id.real);
                        break;

                }
            }
        };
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

        // Only the "detail" action is handled. Every value comes from the row's views rather than
        // from datas, so it matches what binddata wrote.
        if (string.equals("detail")) {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            TextView hide1 = (TextView) viewHolderm.itemView.findViewById(R.id.hide1);
            TextView hide2 = (TextView) viewHolderm.itemView.findViewById(R.id.hide2);
            TextView hide3 = (TextView) viewHolderm.itemView.findViewById(R.id.hide3);
            TextView name = (TextView) viewHolderm.itemView.findViewById(R.id.cell_bottom_name);
            TextView content = (TextView) viewHolderm.itemView.findViewById(R.id.content);
            TextView address = (TextView) viewHolderm.itemView.findViewById(R.id.address);
            TextView reward = (TextView) viewHolderm.itemView.findViewById(R.id.reward);
            TextView realtop = (TextView) viewHolderm.itemView.findViewById(R.id.realtop);
            TextView time = (TextView) viewHolderm.itemView.findViewById(R.id.time);
            intent.putExtra("time", time.getText().toString());
            intent.putExtra("realtop", realtop.getText().toString());
            intent.putExtra("hide1", hide1.getText().toString());
            intent.putExtra("hide2", hide2.getText().toString());
            intent.putExtra("hide3", hide3.getText().toString());
            // The name is sent with a leading space.
            intent.putExtra("cell_bottom_name", " " + name.getText().toString());
            intent.putExtra("content", content.getText().toString());
            intent.putExtra("address", address.getText().toString());
            intent.putExtra("reward", reward.getText().toString());

            // box and myreward are fixed flags sent to DetailActivity for every row in this list.
            intent.putExtra("box", "0");
            intent.putExtra("myreward", "no");
            context.startActivity(intent);
        }
    }
    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {
        Log.i(NAME, viewHolder.itemView + string);
    }

    @Override
    public void ondatafail(int error_code) {

    }

    @Override
    public void ondataload(HelpSetCard helpSetCard) {
        // Clearing first keeps the repeated requests from onCreateView and onResume from
        // duplicating rows.
        datas.clear();
        Set<HelpCard> set = helpSetCard.getHelpCards();
        for (HelpCard my : set) {
            try {
                // The check stops at a null needgivesender. A null ispaid throws inside the try,
                // so that card is skipped with a stack trace and the loop goes on.
                if (my.getNeedgivesender() != null && my.getIspaid().equals("1")) {
                    datas.add(my);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Sorts ascending by createAt parsed with the pattern yyyy-MM-dd'T'HH:mm:ss, so the oldest
        // order comes first.
        Collections.sort(datas, new Comparator<HelpCard>() {
            @Override
            public int compare(HelpCard o1, HelpCard o2) {
                // Parsing uses the device's default locale, and a new formatter is built for each
                // comparison.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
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

        // The hide view is shown for an empty result and hidden otherwise.
        if (datas.isEmpty()) {
            hide.setVisibility(View.VISIBLE);
        }
        if (!datas.isEmpty()) {
            hide.setVisibility(View.GONE);
        }
    }
}
