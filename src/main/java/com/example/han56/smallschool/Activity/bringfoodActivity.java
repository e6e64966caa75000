/*
 * Runs a form for asking someone to bring food: the user fills in a dormitory, food items and two
 * amounts, and submitting posts a HelpCard through CreateHelper.createHelp and, on a "200" reply,
 * opens AlipayActivity. Amounts move through a chain of text watchers. Edits to reward are copied
 * into shangjin and edits to cankaojiage into yugu, and a change to either copy recomputes
 * tv_price as their sum through Publicparam.set_two. Food names reach the flour, cookedfood and
 * soup fields in two ways: each quick-pick tap appends one name, while the ForResultFood picker
 * started from enter returns a list in onActivityResult that replaces all three fields. Address
 * and phone are prefilled from Account on start and written back to Account after a successful
 * order.
 */
package com.example.han56.smallschool.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.CellFoodCard;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.CreateHelper;
import com.example.han56.smallschool.Utils.Publicparam;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every tappable view wired in initWeight; onClick branches on
 * the tapped view's id.
 */
public class bringfoodActivity extends AppCompatActivity implements View.OnClickListener{

    TextView boy;//男生宿舍
    TextView girl;//女生宿舍
    EditText dorm;
    EditText living;
    EditText flour;
    EditText cookedfood;
    EditText soup;
    EditText comment;
    /**
     * Bounty entry. Every edit is copied into shangjin, and its text is what submit validates and
     * sends as the order money.
     */
    EditText reward;
    /**
     * Reference price entry. Every edit is copied into yugu, and submit adds its numeric value to
     * the bounty to get the amount to pay.
     */
    EditText cankaojiage;
    TextView name;
    EditText phonenum;
    ImageView back;
    TextView mifan;
    TextView huajuan;
    TextView youbing;
    TextView tudousi;
    TextView jipaifan;
    TextView niuroumian;
    TextView shuizhuroupian;
    TextView huangmenji;
    TextView kaoroubanfan;
    TextView tangculiji;
    TextView yuxiangrousi;
    TextView mapodoufu;
    TextView gongbaojiding;
    /**
     * Shows the running total; only the shangjin and yugu watchers write it.
     */
    TextView tv_price;
    /**
     * Display copy of reward that feeds the total.
     */
    TextView shangjin;
    /**
     * Display copy of cankaojiage. Submit tests this copy for emptiness, but it parses cankaojiage
     * itself.
     */
    TextView yugu;
    TextView doujiang;
    TextView xiaomizhou;
    TextView babaozhou;
    TextView damifan;
    TextView moneyselect2;
    TextView moneyselect3;
    TextView moneyselect4;
    TextView moneyselect6;
    TextView moneyselect65;
    TextView moneyselect7;
    TextView moneyselect8;
    TextView moneyselect10;
    TextView moneyselect12;
    TextView moneyselect25;
    TextView mantou;
    TextView enter;
    Button submit;
    /**
     * Food list returned by the picker; each result replaces it.
     */
    ArrayList<CellFoodCard>list;
    List<CellFoodCard> namelist;
    Context context;
    Intent intent;
    /**
     * Id of the order the server created, set only on a "200" reply and passed on to payment.
     */
    String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initWeight runs, because every findViewById there
        // looks up views in newbring.
        setContentView(R.layout.newbring);
        context=this;
        // Registers this screen with the shared ActivityCollector instance.
        ActivityCollector.getInstance().addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏与导航栏
            Window window = getWindow();//获取当前窗口
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decorView = getWindow().getDecorView();
            //设置状态栏为浅色模式
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //获取当前窗口的属性，并添加FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        initWeight();
    }
    /**
     * Binds every view, installs the amount watchers and click listeners, then prefills the
     * address fields. The watchers refer to yugu, shangjin and tv_price before those fields are
     * assigned further down. This works because a watcher body only runs on a later text change,
     * after the method has finished, and the closing setText calls touch none of the watched
     * fields.
     */
    private void initWeight(){
        intent=getIntent();
        cankaojiage=(EditText)findViewById(R.id.cankaojiage);
        cankaojiage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    // Copying the text fires yugu's own watcher, which recomputes tv_price, so
                    // typing in cankaojiage updates the total in two hops.
                    yugu.setText(s.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        shangjin=(TextView)findViewById(R.id.shangjin);
        shangjin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    // Reads yugu fresh on every change, so the total always pairs the newest
                    // bounty with whatever yugu currently shows.
                    double sd1=Double.valueOf(yugu.getText().toString());
                    double sd2=Double.valueOf(s.toString());
                    // Double.valueOf throws on an empty string or a lone ".", and the catch below
                    // swallows it, so tv_price keeps its previous text until both copies hold
                    // numbers.
                    tv_price.setText(String.valueOf(Publicparam.set_two(sd1+sd2)));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        yugu=(TextView)findViewById(R.id.yugu);
        yugu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    // Example: with shangjin at "2" and yugu empty, the total is left unchanged;
                    // once cankaojiage becomes "8", yugu becomes "8" and this computes set_two(2.0
                    // + 8.0) = set_two(10.0).
                    double sd1=Double.valueOf(shangjin.getText().toString());
                    double sd2=Double.valueOf(s.toString());
                    tv_price.setText(String.valueOf(Publicparam.set_two(sd1+sd2)));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        boy=(TextView)findViewById(R.id.boy);
        boy.setOnClickListener(this);
        girl=(TextView)findViewById(R.id.girl);
        girl.setOnClickListener(this);
        mantou=(TextView)findViewById(R.id.mantou);
        mantou.setOnClickListener(this);
        mifan=(TextView)findViewById(R.id.mifan);
        mifan.setOnClickListener(this);
        huajuan=(TextView)findViewById(R.id.huajuan);
        huajuan.setOnClickListener(this);
        youbing=(TextView)findViewById(R.id.youbing);
        youbing.setOnClickListener(this);
        tudousi=(TextView)findViewById(R.id.tudousi);
        jipaifan=(TextView)findViewById(R.id.jipaifan);
        niuroumian=(TextView)findViewById(R.id.niuroumian);
        shuizhuroupian=(TextView)findViewById(R.id.shuizhuroupian);
        huangmenji=(TextView)findViewById(R.id.huangmenji);
        kaoroubanfan=(TextView)findViewById(R.id.kaoroubanfan);
        tangculiji=(TextView)findViewById(R.id.tangculiji);
        yuxiangrousi=(TextView)findViewById(R.id.yuxiangrousi);
        mapodoufu=(TextView)findViewById(R.id.mapodoufu);
        gongbaojiding=(TextView)findViewById(R.id.gongbaojiding);
        tv_price=(TextView)findViewById(R.id.tv_price);
        doujiang=(TextView)findViewById(R.id.doujiang);
        xiaomizhou=(TextView)findViewById(R.id.xiaomizhou);
        babaozhou=(TextView)findViewById(R.id.babaozhou);
        damifan=(TextView)findViewById(R.id.damifan);
        moneyselect2=(TextView)findViewById(R.id.moneyselect2);
        moneyselect3=(TextView)findViewById(R.id.moneyselect3);
        moneyselect4=(TextView)findViewById(R.id.moneyselect4);
        moneyselect6=(TextView)findViewById(R.id.moneyselect6);
        moneyselect25=(TextView)findViewById(R.id.moneyselect25);
        moneyselect25.setOnClickListener(this);
        doujiang.setOnClickListener(this);
        xiaomizhou.setOnClickListener(this);
        babaozhou.setOnClickListener(this);
        damifan.setOnClickListener(this);
        moneyselect2.setOnClickListener(this);
        moneyselect3.setOnClickListener(this);
        moneyselect4.setOnClickListener(this);
        moneyselect6.setOnClickListener(this);
        moneyselect65=(TextView)findViewById(R.id.moneyselect65);
        moneyselect7=(TextView)findViewById(R.id.moneyselect7);
        moneyselect8=(TextView)findViewById(R.id.moneyselect8);
        moneyselect10=(TextView)findViewById(R.id.moneyselect10);
        moneyselect12=(TextView)findViewById(R.id.moneyselect12);
        moneyselect65.setOnClickListener(this);
        moneyselect7.setOnClickListener(this);
        moneyselect8.setOnClickListener(this);
        moneyselect10.setOnClickListener(this);
        moneyselect12.setOnClickListener(this);
        tudousi.setOnClickListener(this);
        jipaifan.setOnClickListener(this);
        niuroumian.setOnClickListener(this);
        shuizhuroupian.setOnClickListener(this);
        huangmenji.setOnClickListener(this);
        kaoroubanfan.setOnClickListener(this);
        tangculiji.setOnClickListener(this);
        yuxiangrousi.setOnClickListener(this);
        mapodoufu.setOnClickListener(this);
        gongbaojiding.setOnClickListener(this);
        // The view with id university shows the school, and its text is what submit stores as the
        // card's school.
        name=(TextView)findViewById(R.id.university);
        enter=(TextView)findViewById(R.id.enter);
        enter.setOnClickListener(this);
        back=(ImageView)findViewById(R.id.previous);
        back.setOnClickListener(this);
        dorm=(EditText)findViewById(R.id.dorm);
        living=(EditText)findViewById(R.id.living);
        phonenum=(EditText)findViewById(R.id.phonenum);
        flour=(EditText)findViewById(R.id.flour);
        cookedfood=(EditText)findViewById(R.id.cookedfood);
        soup=(EditText)findViewById(R.id.soup);
        comment=(EditText)findViewById(R.id.comment);
        reward=(EditText)findViewById(R.id.reward);
        //实时获取赏金，修改总金额
        reward.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    // Setting shangjin fires its watcher, which adds yugu and rewrites tv_price.
                    shangjin.setText(s.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        submit=(Button)findViewById(R.id.submit);
        submit.setOnClickListener(this);
        //页面初始化数据
        dorm.setText(Account.getDorm());
        living.setText(Account.getLiv());
        name.setText(Account.getSchool());
        phonenum.setText(Account.getPhone());
    }

    /**
     * Only the food picker's request code is handled; any other request code leaves the form as it
     * is.
     */
    protected void onActivityResult(int requestCode,int resultCode,@Nullable Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode){
            case CommonData.REQUEST_CODE_FOOD:
                Log.i("BringFood","数据回传过来了");
                // The accumulators start empty, so each result rebuilds the three fields from
                // scratch and discards names added by quick-pick taps.
                String flourtext="";
                String cookedfoodtext="";
                String soupext="";
                // A result without data (the picker closed without handing back its list) leaves
                // the food fields as they are.
                if (data==null){
                    break;
                }
                // The picker returns CellFoodCard entries under the "list" key.
                list=data.getParcelableArrayListExtra("list");
                // Each item goes into a group according to its sort, and an item whose sort
                // matches none of the listed categories appears in no field.
                for (CellFoodCard food:list){
                    String foodname=food.getFoodname();
                    String sort=food.getSort();
                    Log.i("BringFood","正在添加数据"+foodname+sort);
                    // The single bar evaluates every equals call but gives the same answer as ||.
                    // Names are joined with no separator, so 馒头 and 花卷, both 面食, become 馒头花卷.
                    if (sort.equals("面食")|sort.equals("面条")){
                        flourtext+=foodname;
                    }
                    if (sort.equals("荤菜")|sort.equals("素菜")|sort.equals("套餐")){
                        cookedfoodtext+=foodname;
                    }
                    if (sort.equals("汤品")|sort.equals("饮品")){
                        soupext+=foodname;
                    }
                }
                // The fields are overwritten even when a group is empty, so a list holding only
                // drinks clears flour and cookedfood.
                flour.setText(flourtext);
                cookedfood.setText(cookedfoodtext);
                soup.setText(soupext);
                break;
        }
    }

    public  void onClick(View view){
        switch (view.getId()){
            case R.id.previous:
                // Closes the screen without saving anything to Account.
                this.finish();
                break;
            case R.id.boy:
                // Overwrites whatever dorm held, whether typed or prefilled.
                dorm.setText("男生公寓");
                break;
            case R.id.girl:
                dorm.setText("女生公寓");
                break;
            case R.id.submit:
                // The address check runs first; only a filled dorm and living reach the login and
                // amount checks.
                if (dorm.getText().toString().equals("")||living.getText().toString().equals("")){
                    Toast.makeText(this,"请完善地址信息",Toast.LENGTH_LONG).show();
                }else {
                    //先检查token
                    if (Account.getToken().equals("")){
                        Toast.makeText(this,"您的登陆信息有误，请重新登录！",Toast.LENGTH_LONG).show();
                        // Opens SchoolChangeActivity and leaves this form open with its entries.
                        Intent changeSchool=new Intent(this,SchoolChangeActivity.class);
                        startActivity(changeSchool);
                    }else {
                        // The single bar evaluates every check. yugu mirrors cankaojiage, so this
                        // test requires both the bounty and the reference price, each a number
                        // (the numeric keyboard still lets a lone "." through).
                        if (TextUtils.isEmpty(reward.getText())|TextUtils.isEmpty(yugu.getText())
                                |!reward.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")|!cankaojiage.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")){
                            Toast.makeText(this,"请填写赏金或预估金额！",Toast.LENGTH_LONG).show();
                        }else {
                            // The card is built only after the address, login and amount checks
                            // have all passed.
                            HelpCard card=new HelpCard();
                            card.setCreatedtoken(Account.getToken());
                            card.setType(CommonData.TYPE_FOOD);
                            try {
                                // Address and things are the fields joined directly; for example,
                                // dorm 男生公寓 and living 3-201 give 男生公寓3-201.
                                String address=dorm.getText().toString()+living.getText().toString();
                                String things=flour.getText().toString()+cookedfood.getText().toString()+soup.getText().toString();
                                card.setAddress(address);
                                card.setMoney(reward.getText().toString());
                                card.setAttach(comment.getText().toString());
                                // New orders are sent marked unpaid; on success the payment screen
                                // receives this order's id.
                                card.setIspaid(CommonData.NO_PAID);
                                card.setNameorphone(phonenum.getText().toString());
                                card.setSchool(name.getText().toString());
                                card.setThing(things);
                                card.setMoney(reward.getText().toString());
                                // Both strings have already passed the number pattern; a trailing
                                // dot such as "8." parses as 8.0 and ".5" as 0.5.
                                double payallmoney=Double.valueOf(reward.getText().toString());//赏金
                                double cankaomoney=Double.valueOf(cankaojiage.getText().toString());//参考金额
                                // The amount to pay is bounty plus reference price, read from
                                // cankaojiage rather than from its yugu copy; for example, 2.5 and
                                // 6.5 give set_two(9.0).
                                card.setRealpaymoney(String.valueOf(Publicparam.set_two(payallmoney+cankaomoney)));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // createHelp reports through this callback. ondatafail receives an
                            // error code and only shows a retry toast, while ondataload receives
                            // the server's reply card.
                            CreateHelper.createHelp(card, new Dataresource.Callback<HelpCard>() {
                                @Override
                                public void ondatafail(int code) {
                                    Toast.makeText(bringfoodActivity.this,"网络错误，请再次尝试！",Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void ondataload(HelpCard helpCard) {
                                    // The reply carries its status string in attach. Only "200",
                                    // "203" and "204" are handled, and any other value does
                                    // nothing.
                                    switch (helpCard.getAttach()){
                                        case "200":
                                            orderid=helpCard.getId();
                                            try {
                                                // Reads the fields when the reply arrives and saves
                                                // them to Account, which is what initWeight prefills
                                                // from next time.
                                                Account.setDorm(dorm.getText().toString());
                                                Account.setPhone(phonenum.getText().toString());
                                                Account.setLiv(living.getText().toString());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            Intent allpay=new Intent(bringfoodActivity.this,AlipayActivity.class);
                                            // The amount handed to payment is the one the order
                                            // was sent with, whatever the fields hold by now.
                                            // Example: reward "2" plus cankaojiage "8" gives
                                            // set_two(10.0).
                                            allpay.putExtra("all",card.getRealpaymoney());
                                            allpay.putExtra("id",orderid);
                                            allpay.putExtra("payown","no");
                                            // This form is not finished, so it stays on the back
                                            // stack under the payment screen.
                                            startActivity(allpay);
                                            break;
                                        case "203":
                                            // The 203 and 204 cases only show a toast, and the
                                            // form keeps its input for another submit.
                                            Toast.makeText(bringfoodActivity.this,"网络数据错误，请重新提交",Toast.LENGTH_LONG).show();
                                            break;
                                        case "204":
                                            Toast.makeText(bringfoodActivity.this,"数据解析错误",Toast.LENGTH_LONG).show();
                                            break;
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.mantou:
                // Quick picks append with a leading space, so tapping 馒头 then 米饭 on an empty field
                // gives " 馒头 米饭"; a later picker result replaces this text.
                flour.getText().append(" 馒头");
                break;
            case R.id.mifan:
                flour.getText().append(" 米饭");
                break;
            case R.id.huajuan:
                flour.getText().append(" 花卷");
                break;
            case R.id.youbing:
                flour.getText().append(" 油饼");
                break;
            case R.id.tudousi:
                // Every dish shortcut from here to gongbaojiding appends to cookedfood.
                cookedfood.getText().append(" 土豆丝");
                break;
            case R.id.jipaifan:
                cookedfood.getText().append(" 鸡排饭");
                break;
            case R.id.niuroumian:
                cookedfood.getText().append(" 牛肉面");
                break;
            case R.id.shuizhuroupian:
                cookedfood.getText().append(" 水煮肉片");
                break;
            case R.id.huangmenji:
                cookedfood.getText().append(" 黄焖鸡");
                break;
            case R.id.kaoroubanfan:
                cookedfood.getText().append(" 烤肉拌饭");
                break;
            case R.id.yuxiangrousi:
                cookedfood.getText().append(" 鱼香肉丝");
                break;
            case R.id.mapodoufu:
                cookedfood.getText().append(" 麻婆豆腐");
                break;
            case R.id.gongbaojiding:
                cookedfood.getText().append(" 宫爆鸡丁");
                break;
            case R.id.doujiang:
                // These four shortcuts, damifan included, append to soup.
                soup.getText().append(" 豆浆");
                break;
            case R.id.xiaomizhou:
                soup.getText().append(" 小米粥");
                break;
            case R.id.babaozhou:
                soup.getText().append(" 八宝粥");
                break;
            case R.id.damifan:
                soup.getText().append(" 大米饭");
                break;
            case R.id.moneyselect2:
                // Setting reward runs the same watcher chain through shangjin to tv_price as
                // typing would.
                reward.setText("2");
                break;
            case R.id.moneyselect3:
                reward.setText("3");
                break;
            case R.id.moneyselect4:
                reward.setText("4");
                break;
            case R.id.moneyselect6:
                reward.setText("6");
                break;
            case R.id.moneyselect65:
                // The reference price presets write cankaojiage, which reaches tv_price through
                // yugu.
                cankaojiage.setText("6.5");
                break;
            case R.id.moneyselect7:
                cankaojiage.setText("7");
                break;
            case R.id.moneyselect8:
                cankaojiage.setText("8");
                break;
            case R.id.moneyselect10:
                cankaojiage.setText("10");
                break;
            case R.id.moneyselect12:
                cankaojiage.setText("12");
                break;
            case R.id.moneyselect25:
                // The value 2.5 passes the submit pattern just as the whole-number presets do.
                reward.setText("2.5");
                break;
            case R.id.enter:
                Intent intentt=new Intent(this,ForResultFood.class);
                // The picker's list comes back to onActivityResult under REQUEST_CODE_FOOD.
                startActivityForResult(intentt, CommonData.REQUEST_CODE_FOOD);
                break;
            default:
                break;
        }
    }
}
