/*
 * First-run intro screen. Three inflated layouts are paged in a ViewPager through MyPageAdapter. A
 * banner image above the pager changes with the selected page, and the enter button is shown only
 * while the third page is settled. Enter opens PriivateActivity with "wechat" set to "no". The
 * status bar is hidden by a full-screen flag set after the views are built.
 */
package com.example.han56.smallschool.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Adapter.MyPageAdapter;
import com.example.han56.smallschool.R;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends Activity {
    Context context;
    List<View> list;
    ImageView banner;
    MyPageAdapter adapter;
    private static final String Name = LaunchActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.activity_launch);
        ActivityCollector.getInstance().addActivity(this);
        initView();
        //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
    //初始化控件
    private void initView() {
        list=new ArrayList<>();
        banner=(ImageView)findViewById(R.id.banner);
        // Final so that the click and page listeners created below can use it.
        final Button mbutton=(Button)findViewById(R.id.enterbutton);
        ViewPager viewPager=(ViewPager)findViewById(R.id.viewpager);
        LayoutInflater inflater=getLayoutInflater();
        // Inflated with a null parent, so the root layout params in these page layouts are not
        // applied until the pager adds the views.
        View pageone=inflater.inflate(R.layout.open_pageone,null);
        View pagetwo=inflater.inflate(R.layout.open_pagetwo,null);
        View pagethree=inflater.inflate(R.layout.open_pagethree,null);
        list.add(pageone);
        list.add(pagetwo);
        list.add(pagethree);
        adapter=new MyPageAdapter(list);
        viewPager.setAdapter(adapter);
        mbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.getId()==R.id.enterbutton){
                    Intent intent=new Intent(LaunchActivity.this,PriivateActivity.class);
                    // The "wechat" key is the one LoginorResigster tests against "ok" to decide
                    // whether to open the school picker.
                    intent.putExtra("wechat","no");
                    startActivity(intent);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i( Name, "" + position + positionOffsetPixels + positionOffset);
                // position is the page at the left edge of the view. The button therefore appears
                // only when page 2 is fully showing. For example, while dragging from page 1
                // toward page 2, position is still 1 and the button stays hidden.
                if(position==2){
                    mbutton.isClickable();
                    mbutton.setVisibility(View.VISIBLE);
                }else{
                    mbutton.setVisibility(View.GONE);
                }
            }
            @Override
            public void onPageSelected(int position) {
                // The banner follows the selected page: 0, 1 and 2 each have their own drawable,
                // and any other index leaves the current image.
                switch (position) {
                    case 0:
                        banner.setImageResource(R.drawable.bannerone);
                        break;
                    case 1:
                        banner.setImageResource(R.drawable.bannertwo);
                        break;
                    case 2:
                        banner.setImageResource(R.drawable.bannerthree);
                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
