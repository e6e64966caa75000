/*
 * Shows a horizontal banner of card images inside a pull-to-refresh layout and opens a bottom
 * sheet of icon buttons when a card asks for it. onCreateView must run initView before init,
 * because init attaches the adapter and BannerScaleHelper to the RecyclerView that initView looks
 * up. A card's callback SendCurrenct shows the dialog built in init, and a pull to refresh swaps
 * the image list after a short delay.
 */
package com.example.han56.smallschool.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Social.BannerRecyclerView;
import com.example.han56.smallschool.Social.BannerScaleHelper;
import com.example.han56.smallschool.Social.CardAdapter;

import java.util.ArrayList;
import java.util.List;

//设置晒图的界面
public class PhotoshowFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, CardAdapter.startTalk, View.OnClickListener {
    private BannerRecyclerView mRecyclerView;
    Context context;
    Activity activity;
    protected SwipeRefreshLayout mSwipeLayout;
    /**
     * Drawable resource ids handed to CardAdapter. init fills six of them, and a refresh replaces
     * them with four.
     */
    private List<Integer> mList = new ArrayList<>();
    private CardAdapter mAdapter;
    private BannerScaleHelper mBannerScaleHelper = null;
    BottomSheetDialog dialog;
    public static String flag = "";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the host context is not an Activity.
        this.activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.outerlayout, null);

        this.initView(view);

        init();
        return view;
    }

    private void init() {


        // The sheet is built once per view creation and is only shown later, by SendCurrenct.
        dialog = new BottomSheetDialog(context);


        View view = LayoutInflater.from(context).inflate(R.layout.photo_bottom, null);

        ImageView chat_me = (ImageView) view.findViewById(R.id.chat_me_in);
        ImageView launch = (ImageView) view.findViewById(R.id.launch_party);
        ImageView food = (ImageView) view.findViewById(R.id.foodinvent);
        food.setOnClickListener(this);
        ImageView gift = (ImageView) view.findViewById(R.id.giftsend);
        gift.setOnClickListener(this);
        ImageView dianying = (ImageView) view.findViewById(R.id.dianying);
        dianying.setOnClickListener(this);
        launch.setOnClickListener(this);
        ImageView close = (ImageView) view.findViewById(R.id.close_bottom);
        close.setOnClickListener(this);
        chat_me.setOnClickListener(this);

        // All six icons, including the close one, report to this fragment's onClick.
        dialog.setContentView(view);


        // Three passes of two ids give six cards, alternating pic9 and pic10.
        for (int i = 0; i < 3; i++) {
            mList.add(R.drawable.pic9);
            mList.add(R.drawable.pic10);
        }
        LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(lm);
        mAdapter = new CardAdapter(mList);
        mAdapter.setControl(this);
        mRecyclerView.setAdapter(mAdapter);
        mBannerScaleHelper = new BannerScaleHelper();
        mBannerScaleHelper.setFirstItemPos(0);
        mBannerScaleHelper.attachToRecyclerView(mRecyclerView);

    }


    //初始化控件
    private void initView(View v) {
        mRecyclerView = (BannerRecyclerView) v.findViewById(R.id.recyclerView);
        mSwipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeLayout);
        // This fragment's onRefresh handles the pull gesture.
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    //刷新图片
    @Override
    public void onRefresh() {
        // A Handler made here is bound to the calling thread's looper, which for refresh callbacks
        // is the main thread, so the Runnable can touch views when it runs 1500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(false);
                mList.clear();
                // Two passes now give four cards instead of the six that init made.
                for (int i = 0; i < 2; i++) {
                    mList.add(R.drawable.pic9);
                    mList.add(R.drawable.pic10);
                }

                // 缓存当前的位置
                int playPostion = mBannerScaleHelper.getCurrentItem();
                // 更新缓存位置数据
                mBannerScaleHelper.setCurrentItem(playPostion, true);
                mAdapter.setList(mList);
                mAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    //按钮事件
    @Override
    public void SendCurrenct(int postion) {
        // The card position is not used, so every card opens the same sheet.
        dialog.show();

    }

    @Override
    public void onClick(View view) {


    }
}
