/*
 * Builds the shop screen: a header image, four tabbed product pages in a ViewPager, and a bottom
 * bar that totals the picked items and submits them as one order. Each page fragment is handed
 * this fragment through set, so a tap on a product comes back here through addshopid, which
 * appends the name to shoplist and adds the price to price_total. Tapping the count button runs
 * onClick, which joins shoplist into one string, fills a HelpCard with the account data and that
 * total, and sends it with CreateHelper.createHelp. On a reply whose attach is "200", the list and
 * total are reset and AddressActivity opens with the new order id.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.han56.smallschool.Activity.AddressActivity;
import com.example.han56.smallschool.Adapter.MyPageAdapter;
import com.example.han56.smallschool.Adapter.MyfragmentAdapterPager;
import com.example.han56.smallschool.Bean.GoodSet;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Interface.Selectshop;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.CollegeHelper;
import com.example.han56.smallschool.Utils.CreateHelper;

import java.util.ArrayList;
import java.util.List;

//设计商店界面的整体设计以及按钮事件
public class Pencilfragment extends Fragment implements View.OnClickListener, Selectshop {
    public static final String NAME = "pencilFragment";
    ImageView topimage;//轮播图
    ViewPager viewPager;//viewpager
    List<Fragment> fragment_list;//fragment
    TabLayout tabLayout;//tablayout用户和viewpager结合

    MyfragmentAdapterPager myfragmentAdapterPager;//视图适配器
    FrameLayout bottom_paid;//底部订单模块
    TextView tv_price;//订单金额
    Button tv_num;//订单数目
    List<View> top_view_list;//轮播图
    /**
     * Names of picked goods in tap order; duplicates are kept, so tapping one product twice lists
     * it twice. It is emptied only after a successful submit.
     */
    List<String> shoplist;
    /**
     * Rebuilt from shoplist on each tap of the count button and sent as the order's thing text.
     */
    String all = "";
    MyPageAdapter top_adapter;//轮播图拥有的适配器
    /**
     * Running sum of picked prices. It is reset to 0.0 only after a successful submit, and a
     * submit is only attempted while it is not 0.0.
     */
    Double price_total = 0.0;
    Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so the Toasts and the Intent built inside the asynchronous order callback have a
        // context.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        final View view = inflater.inflate(R.layout.newbeargoods, null);
        initWidght(view);

        return view;
    }

    private void initWidght(View view) {
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_num = (Button) view.findViewById(R.id.tv_num);
        tv_num.setOnClickListener(this);
        topimage = (ImageView) view.findViewById(R.id.topimage);
        Glide.with(this).load("https://images.example/background/adult-bow-box-1050256.jpg").into(topimage);
        tabLayout = (TabLayout) view.findViewById(R.id.sort_canting);
        viewPager = (ViewPager) view.findViewById(R.id.shop_viewpager);

        fragment_list = new ArrayList<>();//编辑fragment列表
        RecommendFragment fragmentshop = new RecommendFragment();
        // Each page gets this fragment through set, so taps on its products reach addshopid here.
        fragmentshop.set(this);

        DailyFragment fragmentsecond = new DailyFragment();
        fragmentsecond.set(this);

        PenFragment fragmentthree = new PenFragment();
        fragmentthree.set(this);

        ElectFragment fragmentfour = new ElectFragment();
        fragmentfour.set(this);


        // The list order fixes the tab order, and the four titles set below rely on it.
        fragment_list.add(fragmentshop);
        fragment_list.add(fragmentsecond);
        fragment_list.add(fragmentthree);
        fragment_list.add(fragmentfour);


        bottom_paid = (FrameLayout) view.findViewById(R.id.bottom_paid);

        // The child fragment manager makes the four pages nested fragments owned by this one.
        myfragmentAdapterPager = new MyfragmentAdapterPager(getChildFragmentManager(),fragment_list);
        shoplist = new ArrayList<>();

        viewPager.setAdapter(myfragmentAdapterPager);

        // setupWithViewPager builds one tab per adapter page, so the titles must be set after it.
        // getTabAt returns null if the adapter offers fewer than four pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("推荐");
        tabLayout.getTabAt(1).setText("日用品");
        tabLayout.getTabAt(2).setText("办公文具");
        tabLayout.getTabAt(3).setText("电子用品");

//选项卡的改变事件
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
//滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }
//状态改变
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_num) {
        // Each name is appended after a space. For example, shoplist [A, B] gives " A B".
        all = "";
        for(String a:shoplist){
            all = all+" "+a;
        }
        if(price_total!=0.0){
            HelpCard helpCard = new HelpCard();
            helpCard.setCreatedtoken(Account.getToken());
            helpCard.setType(CommonData.TYPE_PRESENT);
            helpCard.setMoney("2");
            helpCard.setIspaid(CommonData.NO_PAID);
            helpCard.setNameorphone(Account.getPhone());
            helpCard.setSchool(Account.getSchool());
            helpCard.setThing(all);
            helpCard.setRealpaymoney(String.valueOf(price_total));


            // This call is asynchronous, so the Toast and the navigation happen in the callback. A
            // null result or an attach other than "200" is treated as a network error.
            CreateHelper.createHelp(helpCard, new Dataresource.Callback<HelpCard>() {
                @Override
                public void ondataload(HelpCard help) {

                    if (help == null || !"200".equals(help.getAttach())) {

                        Toast.makeText(context,"网络错误，请再次尝试！",Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The id of the returned card is passed to AddressActivity as the "id" extra.
                    String orderid = help.getId();
                    // Clearing the list and the total only here means a failed request keeps the
                    // cart, so the user can tap again.
                    shoplist.clear();
                    price_total = 0.0;
                    tv_price.setText(String.valueOf(price_total));
                    Toast.makeText(context,"提交成功！等待接单",Toast.LENGTH_LONG).show();

                    Intent intent = new Intent(context, AddressActivity.class);

                    intent.putExtra("id", orderid);
                    // The shop may have been let go while the order was on its way.
                    if (getActivity() != null) startActivity(intent);
                }

                @Override
                public void ondatafail(int code) {

                }
            });
        }
        else {
            Toast.makeText(context,"网络错误，请再次尝试！",Toast.LENGTH_LONG).show();}
        }

    }

    @Override
    public void addshopid(String name, String price) {
        // The bottom order bar appears on the first pick and is not hidden anywhere in this class.
        bottom_paid.setVisibility(View.VISIBLE);
        shoplist.add(name);
        GoodSet goodSet = new GoodSet();
        goodSet.setDes(name);
        // The callback's results are ignored, and the price below is added whether this call
        // succeeds or not.
        CollegeHelper.deletemygood(goodSet, new Dataresource.Callback<GoodSet>() {
            @Override
            public void ondataload(GoodSet data) {

            }

            @Override
            public void ondatafail(int code) {

            }
        });
        // Double.valueOf throws NumberFormatException on non-numeric price text. For example,
        // picks priced "3.5" and "2" give 5.5, shown as "5.5".
        price_total+=Double.valueOf(price);
        tv_price.setText(String.valueOf(price_total));
    }
}
