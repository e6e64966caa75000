/*
 * Shows a tabbed screen: a ViewPager of five different fragment types (FoodFragment, ShopFragment,
 * BoxFragment, OtherFragment, SmallPresentFragment) under a TabLayout, plus an image that opens
 * MyPocketActivity. onCreateView inflates the layout, wires the views in initWidght and then calls
 * requestData. The pages are child fragments passed to MyfragmentAdapterPager, and the tab labels
 * are set after setupWithViewPager has built the tabs.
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

import com.example.han56.smallschool.Activity.MyPocketActivity;
import com.example.han56.smallschool.Adapter.MyfragmentAdapterPager;
import com.example.han56.smallschool.R;

import java.util.ArrayList;
import java.util.List;

public class shangjinplatform extends Fragment {
    public static final String NAME = "ShopFragment";

    List<Fragment> fragment_list;
    TabLayout tabLayout;
    ViewPager viewPager;
    MyfragmentAdapterPager myfragmentAdapterPager;
    Context context;
    /**
     * The image whose tap opens MyPocketActivity.
     */
    ImageView backcard;
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        this.context = context;

    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.shangjinfragment,null);
        initWidght(view);
        // Called after initWidght, so the views are already bound when it runs.
        requestData();
        return view;
    }

    private void requestData() {

    }

    private void initWidght(View view){
        backcard = (ImageView) view.findViewById(R.id.backcard);
        // This listener is attached only to backcard, so the id check inside passes on every tap.
        // It starts MyPocketActivity from the fragment.
        backcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.backcard){
                    Intent intent = new Intent(getActivity(), MyPocketActivity.class);
                    startActivity(intent);
                }
            }
        });
        tabLayout = (TabLayout) view.findViewById(R.id.sort_canting);
        viewPager = (ViewPager) view.findViewById(R.id.shop_viewpager);
        fragment_list = new ArrayList<>();
        // Each tab gets a different fragment class here, and its position in fragment_list decides
        // the tab it sits under.
        FoodFragment fragmentshop = new FoodFragment();
        ShopFragment fragmentsecond = new ShopFragment();
        BoxFragment fragmentthree = new BoxFragment();
        OtherFragment fragmentfour = new OtherFragment();
        SmallPresentFragment fragmentfive = new SmallPresentFragment();
        fragment_list.add(fragmentshop);
        fragment_list.add(fragmentsecond);
        fragment_list.add(fragmentthree);
        fragment_list.add(fragmentfour);
        fragment_list.add(fragmentfive);
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // host activity.
        myfragmentAdapterPager  = new MyfragmentAdapterPager(getChildFragmentManager(),fragment_list);
        viewPager.setAdapter(myfragmentAdapterPager);
        tabLayout.setupWithViewPager(viewPager);
        // Labels follow fragment_list order: index 0 is the FoodFragment page and index 4 is the
        // SmallPresentFragment page. They must come after setupWithViewPager, which recreates the
        // tabs, and getTabAt returns null for any index beyond the tabs that exist.
        tabLayout.getTabAt(0).setText("带饭");
        tabLayout.getTabAt(1).setText("带超市商品");
        tabLayout.getTabAt(2).setText("带快递");
        tabLayout.getTabAt(3).setText("其他帮助");
        tabLayout.getTabAt(4).setText("小礼品");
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
}
