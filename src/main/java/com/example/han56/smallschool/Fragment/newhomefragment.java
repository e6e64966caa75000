/*
 * Builds the home screen: it inflates a layout of service cards, quick-entry rows and a three-page
 * image banner, loads the card and banner images over the network with Glide, and sends every tap
 * to a single onClick. The context saved in onAttach is used to inflate the banner pages and to
 * start activities. The Fragment lifecycle calls onAttach before onCreateView, so that context is
 * always set before initWidght uses it. Most taps open an activity, two switch the host activity's
 * bottom navigation tab, and one only shows a toast.
 */
package com.example.han56.smallschool.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.han56.smallschool.Activity.BringboxActivity;
import com.example.han56.smallschool.Activity.ChatActivity;
import com.example.han56.smallschool.Activity.OnedayActivity;
import com.example.han56.smallschool.Activity.OtherhelpActivity;
import com.example.han56.smallschool.Activity.WordActivity;
import com.example.han56.smallschool.Activity.bingshopActivity;
import com.example.han56.smallschool.Activity.bringfoodActivity;
import com.example.han56.smallschool.Adapter.MyPageAdapter;
import com.example.han56.smallschool.R;
import com.gcssloop.widget.RCRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class newhomefragment extends Fragment implements View.OnClickListener {

    LinearLayout canting,helpother,shop,social,packet,suggest;
    RCRelativeLayout work,rehelp,reexplain,reshop;
    ViewPager viewPager;
    List<View> top_view_list;
    MyPageAdapter top_adapter;
    /**
     * Host context set in onAttach. initWidght uses it for LayoutInflater and Glide, and onClick
     * uses it to start activities.
     */
    Context context;
    ImageView top,four,five,second,six;
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        this.context = context;

    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated with a null parent, so the view comes back unattached and the
        // fragment manager adds it to the container. initWidght runs on it before it is returned.
        View view = inflater.inflate(R.layout.newnewhome,null);
        initWidght(view);
        return view;
    }
    /**
     * Looks up each clickable child, makes this fragment its click listener, starts the image
     * loads and builds the banner pager. If an id is missing from the layout, findViewById returns
     * null and the next call on that field throws.
     */
    private void initWidght(View view){
        work = (RCRelativeLayout)view.findViewById(R.id.rework);
        work.setOnClickListener(this);
        rehelp = (RCRelativeLayout)view.findViewById(R.id.rehelp);
        rehelp.setOnClickListener(this);
        reexplain = (RCRelativeLayout)view.findViewById(R.id.reexplain);
        reexplain.setOnClickListener(this);
        reshop = (RCRelativeLayout)view.findViewById(R.id.reshop);
        reshop.setOnClickListener(this);

        canting = (LinearLayout) view.findViewById(R.id.canting);
        canting.setOnClickListener(this);
        helpother = (LinearLayout)view.findViewById(R.id.helpother);
        helpother.setOnClickListener(this);
        shop = (LinearLayout)view.findViewById(R.id.shop);
        shop.setOnClickListener(this);
        social = (LinearLayout)view.findViewById(R.id.social);
        social.setOnClickListener(this);
        packet = (LinearLayout)view.findViewById(R.id.packet);
        packet.setOnClickListener(this);
        suggest = (LinearLayout)view.findViewById(R.id.suggest);
        suggest.setOnClickListener(this);

        // One centerCrop options object is shared by all five card loads. The banner loads further
        // down do not apply it and use Glide's default scaling.
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        top = (ImageView) view.findViewById(R.id.top);
        // Glide.with(this) ties these loads to the fragment's lifecycle, so pending requests are
        // cleared when the fragment stops or is destroyed.
        Glide.with(this)
                .load("https://img.example/background/bringfood.jpg?x-oss-process=style/myphtoto")
                .apply(requestOptions)
                .into(top);
        second = (ImageView) view.findViewById(R.id.secondcard);
        Glide.with(this)
                .load("https://img.example/background/marketfood.jpg?x-oss-process=style/myphtoto")
                .apply(requestOptions)
                .into(second);
        four = (ImageView) view.findViewById(R.id.fourthcard);
        Glide.with(this)
                .load("https://img.example/background/bringgift.jpg?x-oss-process=style/myphtoto")
                .apply(requestOptions)
                .into(four);
        five = (ImageView) view.findViewById(R.id.fifthcard);
        Glide.with(this)
                .load("https://img.example/background/cp.jpg?x-oss-process=style/myphtoto")
                .apply(requestOptions)
                .into(five);
        six = (ImageView) view.findViewById(R.id.sixthcard);
        Glide.with(this)
                .load("https://img.example/background/otherhelp.jpg")
                .apply(requestOptions)
                .into(six);
        // The image cards get listeners as well, so onClick must handle their ids (top,
        // secondcard, fourthcard, fifthcard, sixthcard) alongside the container layouts.
        top.setOnClickListener(this);
        second.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);

        // Each banner page is a plain view inflated from its own layout with the saved context.
        // The order of the add calls below becomes the page order in the pager.
        top_view_list = new ArrayList<>();
        View pageone = LayoutInflater.from(context).inflate(R.layout.top_pager,null);
        ImageView imageView = (ImageView)pageone.findViewById(R.id.top_pageone);
        // Glide.with(context) binds these three banner loads to the host context rather than to
        // this fragment.
        Glide.with(context)
                .load("http://img.example/background/top_banner.jpg")
                .into(imageView);
        View pagetwo = LayoutInflater.from(context).inflate(R.layout.top_pager_sec,null);
        ImageView imageView2 = (ImageView)pagetwo.findViewById(R.id.top_pagetwo);
        Glide.with(context)
                .load("http://img.example/background/top_banner_four.jpg")
                .into(imageView2);
        View pagethree = LayoutInflater.from(context).inflate(R.layout.top_banner_thr,null);
        ImageView imageView3 = (ImageView)pagethree.findViewById(R.id.top_pagethree);
        Glide.with(context)
                .load("http://img.example/background/top_banner_thr.jpg")
                .into(imageView3);
        viewPager = (ViewPager)view.findViewById(R.id.pager);
        top_view_list.add(pageone);
        top_view_list.add(pagetwo);
        top_view_list.add(pagethree);
        // The adapter is built only after all three pages are in the list, so it has the full page
        // set from the start.
        top_adapter = new MyPageAdapter(top_view_list);
        viewPager.setAdapter(top_adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                switch (i) {
                    default:
                        break;
                }
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Shows the first banner page, pageone, when the view is created.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        // Stays null in the branches that only show a toast or switch tabs. Every other branch
        // assigns it just before starting the activity.
        Intent intent = null;
        // Several ids lead to the same screen: top and canting open bringfoodActivity; secondcard,
        // rehelp and shop open bingshopActivity; fourthcard and packet open BringboxActivity;
        // sixthcard and helpother open OtherhelpActivity. A tap on an id with no case does
        // nothing.
        switch (view.getId()){
            case R.id.top:
                intent = new Intent(context, bringfoodActivity.class);
                context.startActivity(intent);
                break;
            case R.id.secondcard:
                intent = new Intent(context, bingshopActivity.class);
                context.startActivity(intent);
                break;
            case R.id.rework:
                intent = new Intent(context, WordActivity.class);
                context.startActivity(intent);
                break;
            case R.id.fourthcard:
                intent = new Intent(context, BringboxActivity.class);
                context.startActivity(intent);
                break;
            case R.id.fifthcard:
                intent = new Intent(context, OnedayActivity.class);
                context.startActivity(intent);
                break;
            case R.id.sixthcard:
                intent = new Intent(context, OtherhelpActivity.class);
                context.startActivity(intent);
                break;
            case R.id.rehelp:
                intent = new Intent(context, bingshopActivity.class);
                context.startActivity(intent);
                break;
            case R.id.reexplain:
                // Uses getActivity() rather than the saved context, shows a long toast and opens
                // no screen.
                Toast.makeText(getActivity(),"拓展业务请在发现页面中联系我们！",Toast.LENGTH_LONG).show();
                break;
            // The navigation view belongs to the host activity's layout, not this fragment's, so
            // the lookup goes through getActivity(). It requires the host to contain
            // R.id.navigation.
            case R.id.reshop:
                // switch the bottom navigation to the meet tab
                BottomNavigationView mNavigation = (BottomNavigationView)getActivity().findViewById(R.id.navigation);
                // setSelectedItemId acts like a user tap on that menu item, so the host's own
                // navigation listener performs the tab change.
                mNavigation.setSelectedItemId(R.id.action_meet);
                break;
            case R.id.canting:
                intent = new Intent(context,bringfoodActivity.class);
                context.startActivity(intent);
                break;
            case R.id.helpother:
                intent = new Intent(context, OtherhelpActivity.class);
                context.startActivity(intent);
                break;
            case R.id.shop:
                intent = new Intent(context,bingshopActivity.class);
                context.startActivity(intent);
                break;
            case R.id.social:
                // This is the same tab switch as the reshop card, so both entries lead to the same
                // tab.
                BottomNavigationView s_mNavigation = (BottomNavigationView)getActivity().findViewById(R.id.navigation);
                s_mNavigation.setSelectedItemId(R.id.action_meet);
                break;
            case R.id.packet:
                intent = new Intent(context,BringboxActivity.class);
                context.startActivity(intent);
                break;
            case R.id.suggest:
                intent  = new Intent(context,ChatActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
