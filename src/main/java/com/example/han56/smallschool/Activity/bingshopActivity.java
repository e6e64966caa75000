/*
 * Collects a shopping-errand request, shows a running total of reward plus estimated goods price,
 * and submits it as a HelpCard before opening payment. initWeight binds the views and chains text
 * watchers: edits to reward are copied into shangjin, edits to cankaojiage into yugu, and a change
 * to either copy recomputes tv_price from both. onClick handles every tap, filling preset amounts,
 * dormitory names or shopping items, or running submit. Submit checks the Account token and both
 * amounts, sends the card through CreateHelper.createHelp, and on a "200" reply saves the contact
 * fields to Account and starts AlipayActivity with the total and the new order id.
 */
package com.example.han56.smallschool.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.CreateHelper;
import com.example.han56.smallschool.Utils.Publicparam;

/**
 * Every view field is bound in initWeight, and the watchers and onClick read them afterwards;
 * orderid is the only field not set there.
 */
public class bingshopActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView back;
    TextView moneyselect2;
    TextView moneyselect3;
    TextView moneyselect4;
    TextView moneyselect6;
    TextView boy;
    TextView girl;
    TextView moneyselect25;
    TextView moneyselect65;
    TextView moneyselect7;
    TextView moneyselect8;
    TextView moneyselect12;
    TextView moneyselect10;
    /**
     * Read-only copy of reward, kept in step by reward's watcher and summed into tv_price.
     */
    TextView shangjin;
    /**
     * Read-only copy of cankaojiage, kept in step by its watcher; submit validates this copy for
     * emptiness.
     */
    TextView yugu;
    /**
     * Shows the result of Publicparam.set_two over shangjin plus yugu, rewritten whenever either
     * copy changes.
     */
    TextView tv_price;
    /**
     * Set only when createHelp replies "200", then passed to AlipayActivity as "id".
     */
    String orderid;
    EditText reward;
    EditText cankaojiage;
    Button submit;
    TextView kele;
    TextView weilong;
    TextView weishengzhi;
    TextView naicha;
    TextView fangbianmian;
    TextView huotuichang;
    TextView shupian;
    TextView qiaokeli;
    TextView bangbangtang;
    TextView xiangjiao;


    TextView name;
    EditText dorm;
    EditText living;
    EditText phonenum;
    EditText shoplist;
    EditText comment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bingshop);
        ActivityCollector.getInstance().addActivity(this);
        // On API 21 and later the content is laid out under a transparent status bar; the
        // translucent flags must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Must follow setContentView, because every findViewById in initWeight looks up views in
        // the inflated activity_bingshop layout.
        initWeight();
    }

    /**
     * The watchers registered here read tv_price and yugu, which are assigned further down, so
     * they rely on no text change happening before this method returns.
     */
    private void initWeight() {
        shangjin = (TextView) findViewById(R.id.shangjin);
        // Recomputes the total whenever shangjin changes, using the current yugu text as the other
        // operand.
        shangjin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // With yugu "8" and shangjin "2.5", set_two gets 10.5; if either text is empty
                    // or not a number, Double.valueOf throws NumberFormatException, the catch
                    // swallows it and tv_price keeps its previous value.
                    tv_price.setText(String.valueOf(Publicparam.set_two(Double.valueOf(yugu.getText().toString()) + Double.valueOf(editable.toString()))));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        boy = (TextView) findViewById(R.id.boy);
        boy.setOnClickListener(this);
        girl = (TextView) findViewById(R.id.girl);
        girl.setOnClickListener(this);
        xiangjiao = (TextView) findViewById(R.id.xiangjiao);
        xiangjiao.setOnClickListener(this);
        tv_price = (TextView) findViewById(R.id.tv_price);

        kele = (TextView) findViewById(R.id.kele);
        kele.setOnClickListener(this);
        weilong = (TextView) findViewById(R.id.weilong);
        weilong.setOnClickListener(this);
        weishengzhi = (TextView) findViewById(R.id.weishengzhi);
        weishengzhi.setOnClickListener(this);
        naicha = (TextView) findViewById(R.id.naicha);
        naicha.setOnClickListener(this);
        fangbianmian = (TextView) findViewById(R.id.fangbianmian);
        fangbianmian.setOnClickListener(this);
        huotuichang = (TextView) findViewById(R.id.huotuichang);
        huotuichang.setOnClickListener(this);
        shupian = (TextView) findViewById(R.id.shupian);
        shupian.setOnClickListener(this);
        qiaokeli = (TextView) findViewById(R.id.qiaokeli);
        qiaokeli.setOnClickListener(this);
        bangbangtang = (TextView) findViewById(R.id.bangbangtang);
        bangbangtang.setOnClickListener(this);

        cankaojiage = (EditText) findViewById(R.id.cankaojiage);
        // Copies each edit into yugu, whose own watcher then refreshes tv_price, so typing here
        // updates the total in two hops.
        cankaojiage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    yugu.setText(editable.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Despite its name this view shows the school: it is filled from Account.getSchool() and
        // sent as the card's school.
        name = (TextView) findViewById(R.id.university);
        dorm = (EditText) findViewById(R.id.dorm);
        back = (ImageView) findViewById(R.id.previous);
        back.setOnClickListener(this);
        living = (EditText) findViewById(R.id.living);
        phonenum = (EditText) findViewById(R.id.phonenum);
        shoplist = (EditText) findViewById(R.id.shoplist);
        moneyselect2 = (TextView) findViewById(R.id.moneyselect2);
        moneyselect3 = (TextView) findViewById(R.id.moneyselect3);
        moneyselect4 = (TextView) findViewById(R.id.moneyselect4);
        moneyselect6 = (TextView) findViewById(R.id.moneyselect6);
        moneyselect25 = (TextView) findViewById(R.id.moneyselect25);
        moneyselect25.setOnClickListener(this);
        moneyselect2.setOnClickListener(this);
        moneyselect3.setOnClickListener(this);
        moneyselect4.setOnClickListener(this);
        moneyselect6.setOnClickListener(this);
        comment = (EditText) findViewById(R.id.comment);
        reward = (EditText) findViewById(R.id.reward);
        // Same mirroring as cankaojiage: every edit lands in shangjin, which in turn triggers the
        // total recalculation.
        reward.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    shangjin.setText(editable.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        moneyselect65 = (TextView) findViewById(R.id.moneyselect65);
        moneyselect7 = (TextView) findViewById(R.id.moneyselect7);
        moneyselect8 = (TextView) findViewById(R.id.moneyselect8);
        moneyselect10 = (TextView) findViewById(R.id.moneyselect10);
        moneyselect12 = (TextView) findViewById(R.id.moneyselect12);
        moneyselect65.setOnClickListener(this);
        moneyselect7.setOnClickListener(this);
        moneyselect8.setOnClickListener(this);
        moneyselect10.setOnClickListener(this);
        moneyselect12.setOnClickListener(this);
        yugu = (TextView) findViewById(R.id.yugu);
        yugu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Mirror of shangjin's watcher with the operands swapped; until both copies
                    // hold numbers the parse fails and the total stays unchanged.
                    tv_price.setText(String.valueOf(Publicparam.set_two(Double.valueOf(shangjin.getText().toString()) + Double.valueOf(editable.toString()))));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //获取用户信息
        dorm.setText(Account.getDorm());
        // These prefill from Account, which the "200" branch of submit updates, so the next visit
        // shows the dorm, address and phone used for the last successful order.
        living.setText(Account.getLiv());
        name.setText(Account.getSchool());
        phonenum.setText(Account.getPhone());
    }

    @Override
    public void onClick(View view) {
        // All listened views share this one handler and are told apart by id.
        switch (view.getId()) {
            case R.id.previous:
                finish();
                break;
            case R.id.moneyselect25:
                // Setting reward fires its watcher, which copies the value into shangjin and
                // recomputes tv_price; the preset replaces whatever was typed.
                reward.setText("2.5");
                break;
            case R.id.moneyselect2:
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
                // Goes through cankaojiage, then yugu, then the total, so cankaojiage 6.5 with
                // reward 2 gives set_two of 8.5.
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
            case R.id.boy:
                // Replaces the whole dorm text rather than appending, so any earlier dormitory
                // entry is lost.
                dorm.setText("男生公寓");
                break;
            case R.id.girl:
                dorm.setText("女生公寓");
                break;
            case R.id.submit:
                // An empty token stops submission: a toast shows and SchoolChangeActivity opens,
                // while this screen stays on the back stack since finish() is not called.
                if (Account.getToken().equals("")) {
                    Toast.makeText(this, "您的登陆信息有误，请重新登录！", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(this, SchoolChangeActivity.class);
                    startActivity(intent);
                    break;
                } else {
                    // yugu is checked instead of cankaojiage because it mirrors that field. Both
                    // reward and cankaojiage must hold numbers, or the sums below throw; the
                    // numeric keyboard still lets a lone "." through.
                    if (TextUtils.isEmpty(reward.getText()) || TextUtils.isEmpty(yugu.getText())
                            || !reward.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+") || !cankaojiage.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
                        // No order is sent and the form keeps its contents so the amounts can be
                        // corrected; for example "12." passes the pattern and parses as 12.0,
                        // while "." fails both alternatives.
                        Toast.makeText(this, "请填写赏金或预估金额！", Toast.LENGTH_LONG).show();
                        break;
                    } else {
                        // Joined with no separator, so dorm "A" and living "101" become "A101".
                        String address = dorm.getText().toString() + living.getText().toString();
                        String things = shoplist.getText().toString();
                        HelpCard helpCard = new HelpCard();
                        helpCard.setCreatedtoken(Account.getToken());
                        // The card starts unpaid; payment is handled afterwards by AlipayActivity
                        // using the order id returned in the reply.
                        helpCard.setType(CommonData.TYPE_SHOP);
                        helpCard.setAddress(address);
                        helpCard.setMoney(reward.getText().toString());
                        helpCard.setAttach(comment.getText().toString());
                        helpCard.setIspaid(CommonData.NO_PAID);
                        // Only the phone number goes into nameorphone; no name is collected on
                        // this screen.
                        helpCard.setNameorphone(phonenum.getText().toString());
                        helpCard.setSchool(name.getText().toString());
                        helpCard.setThing(things);
                        helpCard.setMoney(reward.getText().toString());
                        // Same sum the screen shows in tv_price but read from the editable fields,
                        // e.g. reward 2.5 and cankaojiage 8 give set_two of 10.5; the check above
                        // guarantees both parse.
                        helpCard.setRealpaymoney(String.valueOf(Publicparam.set_two(Double.valueOf(reward.getText().toString()) + Double.valueOf(cankaojiage.getText().toString()))));
                        // The reply's attach field carries a status code: "200" means created,
                        // "203" and "204" show error toasts, and any other value is ignored with
                        // no message.
                        CreateHelper.createHelp(helpCard, new Dataresource.Callback<HelpCard>() {
                            @Override
                            public void ondataload(HelpCard reply) {
                                switch (reply.getAttach()) {
                                    case "200":
                                        // The id of the newly created order, taken from the reply
                                        // rather than from the card that was sent.
                                        orderid = reply.getId();
                                        //保存本次订单的详细信息
                                        try {
                                            // Saved only after the server accepted the order, so a
                                            // failed submit never overwrites the stored contact
                                            // details.
                                            Account.setDorm(dorm.getText().toString());
                                            Account.setPhone(phonenum.getText().toString());
                                            Account.setLiv(living.getText().toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // 跳转到付款页面（付款功能）
                                        Intent intent = new Intent(bingshopActivity.this, AlipayActivity.class);
                                        // "all" is the total the order was sent with and "id" the
                                        // order just created.
                                        intent.putExtra("all", helpCard.getRealpaymoney());
                                        intent.putExtra("id", orderid);
                                        // Passed through unchanged for AlipayActivity to read
                                        // alongside "all" and "id".
                                        intent.putExtra("payown", "no");
                                        startActivity(intent);
                                        break;
                                    case "203":
                                        Toast.makeText(bingshopActivity.this, "网络数据错误，请重新提交", Toast.LENGTH_LONG).show();
                                        break;
                                    case "204":
                                        Toast.makeText(bingshopActivity.this, "数据解析错误", Toast.LENGTH_LONG).show();
                                        break;
                                }

                            }

                            @Override
                            public void ondatafail(int errorcode) {
                                // The error code is not inspected; every transport failure shows
                                // the same retry message.
                                Toast.makeText(bingshopActivity.this, "网络错误，请再次尝试！", Toast.LENGTH_LONG).show();
                            }
                        });
                        break;
                    }
                }
                //零食
            case R.id.xiangjiao:
                // Appends to the existing text with a leading space, so typed items are kept and
                // each tap adds another copy, e.g. two taps give " 香蕉 香蕉".
                shoplist.getText().append(" 香蕉");
                break;
            case R.id.kele:
                shoplist.getText().append(" 百事可乐");
                break;
            case R.id.weilong:
                shoplist.getText().append(" 卫龙辣条");
                break;
            case R.id.weishengzhi:
                shoplist.getText().append(" 卫生纸");
                break;
            case R.id.naicha:
                shoplist.getText().append(" 奶茶");
                break;
            case R.id.fangbianmian:
                shoplist.getText().append(" 统一方便面");
                break;
            case R.id.huotuichang:
                shoplist.getText().append(" 火腿肠");
                break;
            case R.id.shupian:
                shoplist.getText().append(" 薯片");
                break;
            case R.id.qiaokeli:
                shoplist.getText().append(" 德芙巧克力");
                break;
            case R.id.bangbangtang:
                shoplist.getText().append(" 棒棒糖");
                break;
        }
    }
}
