/*
 * Builds the home screen: a three-page image banner with an indicator image on top and a vertical
 * RecyclerView below. The banner pages are inflated here, filled by Glide, and handed to
 * MyPageAdapter in a fixed order that the page-change listener relies on when it swaps the
 * indicator drawable. The list adapter chooses a layout per view type and binds by position, with
 * both using the same divisible-by-5-or-9 rule to mark ad rows. Item clicks are routed back to
 * this fragment, where only long presses do anything, by logging.
 */
package com.example.han56.smallschool.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.han56.smallschool.Adapter.MyPageAdapter;
import com.example.han56.smallschool.Adapter.RecyclerAdapter;
import com.example.han56.smallschool.Bean.Cell_home_bottom_bean;
import com.example.han56.smallschool.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements RecyclerAdapter.OnItemClickListener
{
    public static final String NAME = "HomeFragment";
    Context context;
    ViewPager viewPager;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    RecyclerAdapter recyclerAdapter;
    ImageView view_point;

    List<Cell_home_bottom_bean> datas;

    MyPageAdapter top_adapter;
    List<View> top_view_list;
    Sort_name_bean bean_sort;


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context=context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
       View view = inflater.inflate(R.layout.fragment_home,null);

       initWidght(view);

        return view;
    }



    private void initWidght(View view)
    {
        datas = new ArrayList<>();
        bean_sort = new Sort_name_bean();
        view_point = view.findViewById(R.id.view_point);
        top_view_list = new ArrayList<>();
        //第一页
        View page_one = LayoutInflater.from(context).inflate(R.layout.top_pager,null);
        ImageView imageView = page_one.findViewById(R.id.top_pageone);
        Glide.with(context).load("http://img.example/background/top_banner.jpg").into(imageView);

        //第二页
        View page_two = LayoutInflater.from(context).inflate(R.layout.top_pager_sec,null);
        ImageView imageView1 = page_two.findViewById(R.id.top_pagetwo);
        Glide.with(context).load("http://img.example/background/top_banner_four.jpg").into(imageView1);

        //第三页
        View page_three = LayoutInflater.from(context).inflate(R.layout.top_banner_thr,null);
        ImageView imageView2 = page_three.findViewById(R.id.top_pagethree);
        Glide.with(context).load("http://img.example/background/top_banner_thr.jpg").into(imageView2);

        viewPager = view.findViewById(R.id.cell_top_image_pager);
        // This add order fixes the page indices 0, 1 and 2 that the indicator switch below maps to
        // its three drawables.
        top_view_list.add(page_one);
        top_view_list.add(page_two);
        top_view_list.add(page_three);

        top_adapter = new MyPageAdapter(top_view_list);
        viewPager.setAdapter(top_adapter);

        recyclerView = view.findViewById(R.id.recycler_home);
        layoutManager = new LinearLayoutManager(context);


        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // position is the index of the leftmost visible page, so while dragging from page
                // 0 toward page 1 the indicator stays on the first image until page 1 fills the
                // screen; indices outside 0 to 2 leave it unchanged.
                switch (position)
                {
                    case 0:
                        view_point.setImageResource(R.drawable.bannerone);
                        break;

                    case 1:
                        view_point.setImageResource(R.drawable.bannertwo);
                        break;

                    case 2:
                        view_point.setImageResource(R.drawable.bannerthree);
                        break;
                }
            }

            @Override
            public void onPageSelected(int position)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        // Starts on the first page, matching the first indicator image.
        viewPager.setCurrentItem(0);

        recyclerAdapter = new RecyclerAdapter<Cell_home_bottom_bean>(datas,context) {
            @Override
            public int getlayoutId(int viewType)
            {
                boolean enable_ad_style;
                Log.i(NAME,"viewType的值是："+viewType);
                // Marks ad rows: view types divisible by 5 or 9, excluding 0. For example 5, 9, 10
                // and 18 use the ad layout, while 3, 7 and 11 use the normal row layout.
                if((viewType%5==0||viewType%9==0)&&viewType!=0)
                {
                    enable_ad_style=true;
                }
                else
                    enable_ad_style=false;


                int layoutId=0;
                switch (viewType)
                {
                    // View types 0 and 1 are fixed header rows and ignore the ad rule.
                    case 0:
                        //这才是适配器真正的第一页
                        layoutId = R.layout.mid_all_service;
                        break;

                    case 1:
                        //这才是适配器真正的第二页
                        layoutId= R.layout.cell_home_top;
                        break;

                    default:
                        if(enable_ad_style)
                        {
                            //广告的布局
                            layoutId = R.layout.photo_food;
                        }

                        else
                            //展示的布局
                            layoutId = R.layout.cell_home_bottom;
                        break;
                }
                //这是适配的第三页可能
                if(viewType==2)
                {
                    // Applied after the switch because the default branch would otherwise give
                    // view type 2 the normal row layout.
                    layoutId=R.layout.cell_home_mid;
                }
                return layoutId;
            }
            @Override
            public void binddata(VH holder, Cell_home_bottom_bean mdata, int position)
            {

                // The first three positions get fixed header contents; from position 3 on, the
                // same divisible-by-5-or-9 test decides whether the ad view ids or the normal row
                // ids are filled from the bean.
                if(position==0)
                    holder.setText(R.id.kuaidi,"快递");
                else if(position==1)
                    holder.setText(R.id.te1,"物美价廉");
                else if(position==2)
                    holder.setImage(R.id.cell_mid_image,R.drawable.ic_laba);
                else if(position>2)
                {
                    if(position%5==0||position%9==0)
                    {
                        holder.setImage(R.id.shangjia_top_ad_image,mdata.getImage());
                        holder.setText(R.id.shangjia_top_ad_name,mdata.getShop_name());
                        holder.setText(R.id.shangjia_top_ad_location,mdata.getNewDiscount());
                    }
                    else
                    {
                        holder.setImage(R.id.cell_bottom_image,mdata.getImage());
                        holder.setText(R.id.cell_bottom_name,mdata.getShop_name());
                        holder.setText(R.id.discount,mdata.getNewDiscount());
                        holder.setText(R.id.cell_bottom_score,mdata.getSroce());
                    }
                }
            }
        };
        recyclerView.setAdapter(recyclerAdapter);
        // Clicks are reported to this fragment through OnItemClickListener and OnItemLongListener.
        recyclerAdapter.setOnItemClickListener(this);

        addData();


    }

    private  void  addData()
    {
        Log.i(NAME,"向适配器里添加数据正在进行");
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the view, so the widgets set up in initWidght
        // already exist.
        initData();
    }

    private void initData()
    {

    }
    @Override
    public void OnItemClickListener(RecyclerView.ViewHolder viewHolder, String string)
    {

    }

    @Override
    public void OnItemLongListener(RecyclerView.ViewHolder viewHolder, String string) {
        // Long presses only log the row's view and the string passed by the adapter.
        Log.i(NAME, viewHolder.itemView+string);
    }
}
