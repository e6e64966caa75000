/*
 * Canteen menu screen that builds an order and hands it back to its caller. Seven food-category
 * fragments sit in a ViewPager with matching tabs. Each fragment is given this activity as its
 * Selectfood, so a pick in any tab calls addfood. addfood shows the bottom bar, raises the counter
 * and appends a CellFoodCard to send_order. The order is returned as a parcelable "list" extra
 * with result code CommonData.REQUEST_CODE_FOOD, either when the count button is tapped or when
 * back is pressed. The two location labels only show toasts.
 */
package com.example.han56.smallschool.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Adapter.MyPageAdapter;
import com.example.han56.smallschool.Adapter.MyfragmentAdapterPager;
import com.example.han56.smallschool.Bean.CellFoodCard;
import com.example.han56.smallschool.Fragment.DrinkFood;
import com.example.han56.smallschool.Fragment.MeatFood;
import com.example.han56.smallschool.Fragment.NoodlesFood;
import com.example.han56.smallschool.Fragment.SetMealFood;
import com.example.han56.smallschool.Fragment.SoupFood;
import com.example.han56.smallschool.Fragment.VegetableFood;
import com.example.han56.smallschool.Fragment.WheatenFood;
import com.example.han56.smallschool.Interface.Selectfood;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;

import java.util.ArrayList;
import java.util.List;

public class ForResultFood extends AppCompatActivity implements Selectfood,View.OnClickListener {
    public static final String NAME = "ShopFragment";
    //控件
    Context context;
    TabLayout tabLayout;
    TextView country,local,tv_price;
    Button tv_num;
    ViewPager viewPager;
    MyPageAdapter myPageAdapter;//标签适配器
    MyfragmentAdapterPager myfragmentAdapterPager;//真正的碎片适配器
    ImageView previous;
    ImageView book;//订餐工具栏
    FrameLayout bottom_paid;
    ImageView cell_top_image_pager;
    int foodCount;//已选菜品数量
    /**
     * Names of the picked dishes in pick order; picking the same dish twice adds it twice.
     */
    List<String> foodlist;
    List<Fragment> fragment_list;
    //定义ArrayList数组
    ArrayList<CellFoodCard> send_order;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.gaoxiaofood);
        context=this;
        //初始化框架
        initWidght();
    }
    private void initWidght() {
        foodCount=0;
        country=findViewById(R.id.country);
        country.setOnClickListener(this);
        local=findViewById(R.id.local);
        local.setOnClickListener(this);
        send_order=new ArrayList<>();
        tv_num=findViewById(R.id.tv_num);
        tv_num.setOnClickListener(this);
        bottom_paid=findViewById(R.id.bottom_paid);
        tv_price=findViewById(R.id.tv_price);
        tabLayout=findViewById(R.id.sort_canting);
        viewPager=findViewById(R.id.shop_viewpager);
        fragment_list=new ArrayList<>();
        SetMealFood fragmentshop=new SetMealFood();
        // Each fragment receives this activity through set(this) so that its picks reach addfood.
        // The fragments are then added to fragment_list in the same order as the tab titles below.
        fragmentshop.set(this);
        WheatenFood fragmentsecond=new WheatenFood();
        fragmentsecond.set(this);
        NoodlesFood fragmentthree=new NoodlesFood();
        fragmentthree.set(this);
        VegetableFood fragmentfour=new VegetableFood();
        fragmentfour.set(this);
        MeatFood fragmentfive=new MeatFood();
        fragmentfive.set(this);
        SoupFood fragmentsix=new SoupFood();
        fragmentsix.set(this);
        DrinkFood fragmentseven=new DrinkFood();
        fragmentseven.set(this);
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        cell_top_image_pager=(ImageView)findViewById(R.id.cell_top_image_pager);
        fragment_list.add(fragmentshop);
        fragment_list.add(fragmentsecond);
        fragment_list.add(fragmentthree);
        fragment_list.add(fragmentfour);
        fragment_list.add(fragmentfive);
        fragment_list.add(fragmentsix);
        fragment_list.add(fragmentseven);
        foodlist=new ArrayList();
        // Glide loads the header picture from a remote image URL into the top ImageView,
        // asynchronously, so the screen does not wait for it.
        Glide.with(context).load("https://cdn.example/background/foodtop.jpg?x-oss-process=style/myphtoto").into(cell_top_image_pager);
        myfragmentAdapterPager=new MyfragmentAdapterPager(getSupportFragmentManager(),fragment_list);
        viewPager.setAdapter(myfragmentAdapterPager);
        // The tabs are rebuilt from the pager adapter by this call, so the titles are set
        // afterwards. getTabAt(0..6) expects the adapter to give one page per fragment_list entry;
        // tab i names fragment i.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("套餐");
        tabLayout.getTabAt(1).setText("面食");
        tabLayout.getTabAt(2).setText("面条");
        tabLayout.getTabAt(3).setText("素菜");
        tabLayout.getTabAt(4).setText("荤菜");
        tabLayout.getTabAt(5).setText("汤粥");
        tabLayout.getTabAt(6).setText("饮料");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //当某个tab选中时
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            //当某个tab取消选中时
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            //当某个tab重新选中时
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
    public void onBackPressed() {
        // The result code is CommonData.REQUEST_CODE_FOOD rather than RESULT_OK, so the caller
        // must test for that value to read the "list" extra.
        Intent intent=new Intent();
        try {
            intent.putParcelableArrayListExtra("list",send_order);
            setResult(CommonData.REQUEST_CODE_FOOD,intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept outside the try block so that back always closes the screen, even if packing the
        // result throws.
        finish();
    }

    @Override
    public void addfood(String name,String sort) {
            // Made visible on every pick; nothing in this code hides it again.
            bottom_paid.setVisibility(View.VISIBLE);
            foodlist.add(name);
            // foodCount and send_order grow together, one per pick, and tv_price shows this count.
            foodCount++;
            tv_price.setText(String.valueOf(foodCount));
            // For example, picking the same dish twice with the same sort gives two equal cards,
            // and tv_price shows 2.
            CellFoodCard foodCard=new CellFoodCard();
            foodCard.setFoodname(name);
            foodCard.setSort(sort);
            send_order.add(foodCard);
    }
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.country:
                Toast.makeText(this, "当前为全国高校食堂，请选择本校食堂供应菜品！", Toast.LENGTH_LONG).show();
                break;
            case R.id.local:
                Toast.makeText(this, Account.getSchool()+"食堂菜品，正在加急录入中，请耐心等待", Toast.LENGTH_LONG).show();
                break;
            case R.id.previous:
                // Opens MainActivity without setting a result or finishing, so the order built so
                // far stays only in this screen.
                Intent intent=new Intent(ForResultFood.this,MainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_num:
                // Sends the same payload and result code as onBackPressed, then closes the screen.
                Intent intent2=new Intent();
                intent2.putParcelableArrayListExtra("list",send_order);
                setResult(CommonData.REQUEST_CODE_FOOD,intent2);
                finish();
                break;
        }
    }
}
