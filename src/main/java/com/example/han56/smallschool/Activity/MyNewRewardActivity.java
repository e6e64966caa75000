/*
 * Shows the user's reward orders in three swipeable tabs beneath a header image. initWidght builds
 * the three fragments in a fixed order, gives them to MyfragmentAdapterPager, links the TabLayout
 * to the ViewPager, then labels the tabs by index as pending, completed and awaiting user
 * confirmation, so the labels depend on that order. The tab and page listeners do nothing, and the
 * previous arrow simply finishes.
 */
package com.example.han56.smallschool.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Adapter.MyPageAdapter;
import com.example.han56.smallschool.Adapter.MyfragmentAdapterPager;
import com.example.han56.smallschool.Fragment.RewardOkFragment;
import com.example.han56.smallschool.Fragment.RewardWaitCheckFragment;
import com.example.han56.smallschool.Fragment.RewardWaitFragment;
import com.example.han56.smallschool.R;

import java.util.ArrayList;
import java.util.List;

public class MyNewRewardActivity extends AppCompatActivity implements View.OnClickListener{
    ImageView book;
    TabLayout tabLayout;
    ViewPager viewPager;
    MyPageAdapter myPageAdapter;
    ImageView previous;
    ImageView cell_top_image_pager;
    List<Fragment> fragment_list;
    MyfragmentAdapterPager myfragmentAdapterPager;
    TextView tv_price;
    Context context;
    int i;
    public static final String NAME="MyRewardActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_new_reward);
        ActivityCollector.getInstance().addActivity(this);
        // context is set before initWidght, which uses it for the Glide header load.
        context=this;
        initWidght();
    }

    private void initWidght() {
        i=0;
        previous=findViewById(R.id.previous);
        previous.setOnClickListener(this);
        tv_price=findViewById(R.id.tv_price);
        tabLayout=findViewById(R.id.sort_canting);
        viewPager=findViewById(R.id.shop_viewpager);
        fragment_list=new ArrayList<>();

        RewardWaitFragment fragmentshop=new RewardWaitFragment();
        RewardOkFragment fragmentsecond=new RewardOkFragment();
        RewardWaitCheckFragment fragment=new RewardWaitCheckFragment();
        cell_top_image_pager=findViewById(R.id.cell_top_image_pager);

        // The order of these three adds sets the tab index each fragment lands on, and so which
        // label it gets below.
        fragment_list.add(fragmentshop);
        fragment_list.add(fragmentsecond);
        fragment_list.add(fragment);
        Glide.with(context).load("https://images.example/background/daytime-enjoyment-friendship-1116302.jpg").into(cell_top_image_pager);

        // The adapter is given the support fragment manager, which manages the fragments as the
        // pages change.
        myfragmentAdapterPager=new MyfragmentAdapterPager(getSupportFragmentManager(),fragment_list);
        viewPager.setAdapter(myfragmentAdapterPager);
        // setupWithViewPager rebuilds the tabs from the adapter, replacing any earlier ones, so
        // the labels must be set after it; getTabAt(0) to getTabAt(2) need the adapter to report
        // three pages, or they return null.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("待完成的订单");
        tabLayout.getTabAt(1).setText("已完成的订单");
        tabLayout.getTabAt(2).setText("用户待确认订单");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                /*重新选择*/

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.previous:
                // The previous arrow just closes this screen, returning to whatever screen opened
                // it.
                finish();
                break;
        }
    }
}
