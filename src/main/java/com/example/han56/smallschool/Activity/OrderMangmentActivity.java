/*
 * Presents orders in five swipeable tabs, one fragment per order state, under a header image and a
 * back button. initWidght builds the fragment list, hands it to MyfragmentAdapterPager, links the
 * TabLayout to the ViewPager and then renames the tabs. List order is tab order: position 0 is the
 * done-orders fragment and position 4 the complaint one. The tab and page listeners added
 * afterwards have empty bodies, so switching depends entirely on the TabLayout and ViewPager link.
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
import com.example.han56.smallschool.Fragment.OrderDoneFragment;
import com.example.han56.smallschool.Fragment.OrdercomplainFragment;
import com.example.han56.smallschool.Fragment.OrderconfirmFragment;
import com.example.han56.smallschool.Fragment.OrderwaitFragment;
import com.example.han56.smallschool.Fragment.OrderwaitSendFragment;
import com.example.han56.smallschool.R;

import java.util.ArrayList;
import java.util.List;

public class OrderMangmentActivity extends AppCompatActivity implements View.OnClickListener{
    public static final  String NAME="ShopFragment";
    TabLayout tabLayout;
    ViewPager viewPager;
    int  i;
    TextView tv_price;
    ImageView book;
    ImageView previous;
    ImageView cell_top_image_pager;
    List<Fragment> fragment_list;
    MyPageAdapter myPageAdapter;
    MyfragmentAdapterPager myfragmentAdapterPager;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared ActivityCollector before the layout is set.
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.activity_order_mangment);
         context=this;
         initWidght();
    }

    private void initWidght() {
        i=0;
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        tv_price=(TextView)findViewById(R.id.tv_price);
        tabLayout=(TabLayout)findViewById(R.id.sort_canting);
        viewPager=(ViewPager)findViewById(R.id.shop_viewpager);
        fragment_list = new ArrayList<>();
        final OrderDoneFragment fragmentshop=new OrderDoneFragment();
        final OrderwaitFragment fragmentsecond =new OrderwaitFragment();
        final OrderwaitSendFragment fragmentthree=new OrderwaitSendFragment();
        final OrderconfirmFragment fragmentfour=new OrderconfirmFragment();
        final OrdercomplainFragment fragmentfive=new OrdercomplainFragment();
        cell_top_image_pager=(ImageView)findViewById(R.id.cell_top_image_pager);
        // Insertion order fixes each fragment's tab index; the five titles set below assume
        // exactly this order.
        fragment_list.add(fragmentshop);
        fragment_list.add(fragmentsecond);
        fragment_list.add(fragmentthree);
        fragment_list.add(fragmentfour);
        fragment_list.add(fragmentfive);
        Glide.with(context).load("https://images.example/background/foodtop.jpg?x-oss-process=style/myphtoto").into(cell_top_image_pager);
        // The adapter uses the activity's support FragmentManager, so these fragments are managed
        // by this activity.
        myfragmentAdapterPager =new MyfragmentAdapterPager(getSupportFragmentManager(),fragment_list);
        viewPager.setAdapter(myfragmentAdapterPager);
        // setupWithViewPager rebuilds the tabs from the adapter, so it must run before getTabAt.
        // Any index beyond the adapter's page count would return null below.
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set by hand after linking, replacing whatever title the adapter reports for
        // each position.
        tabLayout.getTabAt(0).setText("已结单");
        tabLayout.getTabAt(1).setText("待接单");
        tabLayout.getTabAt(2).setText("配送中");
        tabLayout.getTabAt(3).setText("待确认");
        tabLayout.getTabAt(4).setText("订单申诉");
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
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Only the back button is handled here, and it just closes this screen.
            case  R.id.previous:
                    finish();
                    break;
        }
    }
}
