/*
 * Shows a menu screen: a TabLayout bound to a ViewPager of seven ShopFragment pages, each tab with
 * a fixed label, plus an image that opens the booking activity. The pages are child fragments
 * collected in fragment_list and handed to MyfragmentAdapterPager with the child fragment manager.
 * setupWithViewPager then builds the tabs from that adapter, and the labels are written only after
 * that. Taps go through onClick, which starts one of two activities depending on the view id.
 */
package com.example.han56.smallschool.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.han56.smallschool.Activity.BookSerbiveActivity;
import com.example.han56.smallschool.Activity.ShopcartActivity;
import com.example.han56.smallschool.Adapter.MyPageAdapter;
import com.example.han56.smallschool.Adapter.MyfragmentAdapterPager;
import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.R;

import java.util.ArrayList;
import java.util.List;

public class newshop_fragment extends Fragment implements  View.OnClickListener {
    public static final String NAME = "ShopFragment";

    List<Fragment> fragment_list;
    TabLayout tabLayout;
    ViewPager viewPager;
    MyfragmentAdapterPager myfragmentAdapterPager;
    MyPageAdapter myPageAdapter;
    ImageView book;
    /**
     * Set in onAttach and used to build the Intent for the booking screen.
     */
    Context context;

    List<Cell_shop_bean> send_order;
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        this.context = context;

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_newshop,null);
        // Runs on the freshly inflated view before it is returned, so every lookup searches only
        // this fragment's layout.
        initWidght(view);
        return view;
    }
    private void initWidght(View view){
        tabLayout = (TabLayout) view.findViewById(R.id.sort_canting);
        viewPager = (ViewPager) view.findViewById(R.id.shop_viewpager);
        fragment_list = new ArrayList<>();
        // Seven separate instances, one per tab. A fragment's position in fragment_list decides
        // which tab it appears under.
        ShopFragment fragmentshop = new ShopFragment();
        ShopFragment fragmentsecond = new ShopFragment();
        ShopFragment fragmentthree = new ShopFragment();
        ShopFragment fragmentfour = new ShopFragment();
        ShopFragment fragmentfive = new ShopFragment();
        ShopFragment fragmentsix = new ShopFragment();
        ShopFragment fragmentseven = new ShopFragment();
        fragment_list.add(fragmentshop);
        fragment_list.add(fragmentsecond);
        fragment_list.add(fragmentthree);
        fragment_list.add(fragmentfour);
        fragment_list.add(fragmentfive);
        fragment_list.add(fragmentsix);
        fragment_list.add(fragmentseven);
        book = (ImageView) view.findViewById(R.id.bookservice);
        book.setOnClickListener(this);
        // The child fragment manager makes the pages children of this fragment, so they are
        // created and destroyed with it rather than with the activity.
        myfragmentAdapterPager  = new MyfragmentAdapterPager(getChildFragmentManager(),fragment_list);
        viewPager.setAdapter(myfragmentAdapterPager);
        // setupWithViewPager replaces any existing tabs with ones built from the adapter and keeps
        // tab selection and page position in step. Labels set before this call would be
        // overwritten.
        tabLayout.setupWithViewPager(viewPager);
        // Indices 0 to 6 follow the order of fragment_list. getTabAt returns null for an index
        // that has no tab, so changing the page count means changing these calls too.
        tabLayout.getTabAt(0).setText("套餐");
        tabLayout.getTabAt(1).setText("面食");
        tabLayout.getTabAt(2).setText("素菜");
        tabLayout.getTabAt(3).setText("荤菜");
        tabLayout.getTabAt(4).setText("面条");
        tabLayout.getTabAt(5).setText("汤品");
        tabLayout.getTabAt(6).setText("饮品");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionoffset, int positionoffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // bookservice opens BookSerbiveActivity directly. tv_num goes through sendMessage to the
        // cart screen. Any other id is ignored.
        switch (view.getId()) {
            case R.id.bookservice:
                Intent intent = new Intent(context, BookSerbiveActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_num:
                sendMessage();
                break;
        }
    }

    /**
     * Builds the Intent from getActivity() rather than the saved context and starts
     * ShopcartActivity through the fragment.
     */
    private void sendMessage(){
        Intent intent = new Intent(getActivity(),ShopcartActivity.class);
        startActivity(intent);
    }
}
