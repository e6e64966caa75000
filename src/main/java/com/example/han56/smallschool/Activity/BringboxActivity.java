/*
 * Collects a parcel pick-up request, builds a HelpCard of type CommonData.TYPE_BOX from the form
 * and, once the server accepts it, opens the payment screen for the new order. The dorm, school,
 * phone, living and name fields are prefilled from Account, and tap targets fill the dorm, courier
 * and reward fields with fixed text. Reward edits pass through two text watchers: reward copies
 * its text into shangjin, and shangjin's watcher parses it and shows the Publicparam.set_two
 * result in tv_price. After a "200" reply, the entered dorm, phone and living values are written
 * back to Account, so the next visit starts with them.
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

public class BringboxActivity extends AppCompatActivity implements View.OnClickListener {

    TextView jingdong,yunda,youzheng,zhongtong,shunfeng,shentong,cainiao,yuantong,boy,girl;
    ImageView back;
    Button submit;
    TextView tv_price,moneyselect2,moneyselect25,moneyselect3,moneyselect4,moneyselect6;
    TextView name,shangjin;
    /**
     * Form inputs. reward is validated on submit, sent as money and converted for payment, while
     * pickupcode and pickname fill the card's box fields.
     */
    EditText dorm,comment,phonenum,living,express,reward,pickupcode,pickname;
    /**
     * Server id of the created card. It is set only in the "200" branch of the submit callback and
     * forwarded as the "id" extra.
     */
    String orderid;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bringbox);
        ActivityCollector.getInstance().addActivity(this);
        // The window calls below, including setStatusBarColor, need API 21, so older devices keep
        // the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消设置透明状态栏和导航栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // The light status bar flag darkens the system icons. LAYOUT_FULLSCREEN with
            // LAYOUT_STABLE lets the layout extend under the status bar, which is made transparent
            // below.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // View lookups must come after setContentView, because findViewById searches the inflated
        // layout.
        initWeight();
    }

    /**
     * Binds every view and makes this activity the click listener for all option and action views.
     * It then prefills the form from Account and wires the reward-to-price watchers.
     */
    private void initWeight(){
        tv_price = (TextView)findViewById(R.id.tv_price);

        boy = (TextView)findViewById(R.id.boy);
        boy.setOnClickListener(this);
        girl = (TextView)findViewById(R.id.girl);
        girl.setOnClickListener(this);

        cainiao = (TextView)findViewById(R.id.cainiao);
        cainiao.setOnClickListener(this);
        shentong = (TextView)findViewById(R.id.shentong);
        shentong.setOnClickListener(this);
        jingdong = (TextView)findViewById(R.id.jingdong);
        jingdong.setOnClickListener(this);
        shunfeng = (TextView)findViewById(R.id.shunfeng);
        shunfeng.setOnClickListener(this);
        shangjin = (TextView)findViewById(R.id.shangjin);
        // Drives the price label: any change to shangjin is parsed as a double and shown in
        // tv_price after Publicparam.set_two, including the copy made by the reward watcher.
        shangjin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or non-numeric text makes Double.valueOf throw NumberFormatException,
                // which is caught, so tv_price keeps its previous value. For example, "2.5"
                // becomes 2.5 and the set_two result is written back as a string.
                try {
                    tv_price.setText(String.valueOf(Publicparam.set_two(Double.valueOf(editable.toString()))));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        yunda = (TextView)findViewById(R.id.yunda);
        yunda.setOnClickListener(this);
        zhongtong = (TextView)findViewById(R.id.zhongtong);
        zhongtong.setOnClickListener(this);
        youzheng = (TextView)findViewById(R.id.youzheng);
        youzheng.setOnClickListener(this);
        yuantong = (TextView)findViewById(R.id.yuantong);
        yuantong.setOnClickListener(this);

        // Preset reward buttons. Each writes a fixed amount into reward, which then sets off the
        // watcher chain.
        moneyselect2 = (TextView)findViewById(R.id.moneyselect2);
        moneyselect3 = (TextView)findViewById(R.id.moneyselect3);
        moneyselect4 = (TextView)findViewById(R.id.moneyselect4);
        moneyselect6 = (TextView)findViewById(R.id.moneyselect6);
        moneyselect25 = (TextView)findViewById(R.id.moneyselect25);
        moneyselect25.setOnClickListener(this);
        moneyselect2.setOnClickListener(this);
        moneyselect3.setOnClickListener(this);
        moneyselect4.setOnClickListener(this);
        moneyselect6.setOnClickListener(this);

        // This label shows the school from Account; the person's name for pick-up is in pickname.
        name = (TextView)findViewById(R.id.university);

        dorm = (EditText)findViewById(R.id.dorm);
        back = (ImageView) findViewById(R.id.previous);
        back.setOnClickListener(this);

        living = (EditText)findViewById(R.id.living);
        phonenum = (EditText)findViewById(R.id.phonenum);
        express = (EditText)findViewById(R.id.express);
        pickupcode = (EditText)findViewById(R.id.pickupcode);
        pickname = (EditText)findViewById(R.id.name);
        comment = (EditText)findViewById(R.id.comment);
        reward = (EditText)findViewById(R.id.reward);


        // Prefilled from Account before the reward watcher is attached. Of these, only dorm, phone
        // and living are saved back after a successful submit.
        dorm.setText(Account.getDorm());
        name.setText(Account.getSchool());
        phonenum.setText(Account.getPhone());
        living.setText(Account.getLiv());
        pickname.setText(Account.getName());

        // Mirrors reward into shangjin. Tapping moneyselect25 sets reward to "2.5", then shangjin
        // to "2.5", and through shangjin's watcher updates tv_price.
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
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        // Every case except previous and submit only fills a field; previous closes the screen.
        switch (view.getId()){
            case R.id.boy:
                // The boy and girl options replace the whole dorm text with a fixed label,
                // overwriting any prefilled value.
                dorm.setText("男生公寓");
                break;
            case R.id.girl:
                dorm.setText("女生公寓");
                break;
            case R.id.jingdong:
                // Each courier option replaces the express text, which becomes the card's thing
                // field on submit.
                express.setText("京东快递");
                break;
            case R.id.yunda:
                express.setText("韵达快递");
                break;
            case R.id.youzheng:
                express.setText("邮政快递");
                break;
            case R.id.zhongtong:
                express.setText("中通快递");
                break;
            case R.id.shunfeng:
                express.setText("顺丰快递");
                break;
            case R.id.shentong:
                express.setText("申通快递");
                break;
            case R.id.cainiao:
                express.setText("菜鸟快递");
                break;
            case R.id.yuantong:
                express.setText("圆通快递");
                break;
            case R.id.previous:
                finish();
                break;
            case R.id.moneyselect2:
                reward.setText("2");
                break;
            case R.id.moneyselect25:
                reward.setText("2.5");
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
            case R.id.submit:
                // A token equal to "" stops the submit: a toast is shown and SchoolChangeActivity
                // is started without finishing this screen.
                if (Account.getToken().equals("")){
                    Toast.makeText(this,"您的登陆信息有误，请重新登录！",Toast.LENGTH_LONG).show();
                    Intent intent =new Intent(this,SchoolChangeActivity.class);
                    startActivity(intent);
                }else{
                    // Reward is the only field checked here, and must be a number (the numeric
                    // keyboard still lets a lone "." through); the other fields may be submitted
                    // empty.
                    if (!TextUtils.isEmpty(reward.getText())&&reward.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")){
                        // dorm and living are joined without a separator, so "A" and "302" give
                        // "A302".
                        String address=dorm.getText().toString()+living.getText().toString();
                        String things = express.getText().toString();
                        HelpCard card = new HelpCard();
                        // createdtoken ties the card to the current account, and ispaid starts as
                        // CommonData.NO_PAID.
                        card.setCreatedtoken(Account.getToken());
                        card.setType(CommonData.TYPE_BOX);
                        card.setAddress(address);
                        card.setMoney(reward.getText().toString());
                        card.setAttach(comment.getText().toString());
                        card.setIspaid(CommonData.NO_PAID);
                        card.setNameorphone(phonenum.getText().toString());
                        card.setSchool(name.getText().toString());
                        card.setBoxcode(pickupcode.getText().toString());
                        card.setBoxname(pickname.getText().toString());
                        card.setThing(things);
                        card.setMoney(reward.getText().toString());
                        // The "all" extra passed to AlipayActivity is this realpaymoney, so the
                        // amount paid matches the card.
                        card.setRealpaymoney(String.valueOf(Publicparam.set_two(Double.valueOf(reward.getText().toString()))));
                        // The callback captures card, so the amount sent to payment comes from the
                        // card built here, not from the returned bean.
                        CreateHelper.createHelp(card, new Dataresource.Callback<HelpCard>() {
                            @Override
                            public void ondataload(HelpCard bean) {
                                // The reply reuses the bean's attach field as a status code. Only
                                // "200" continues to payment, "203" and "204" show a toast, and
                                // any other value does nothing.
                                switch (bean.getAttach()){
                                    case "200":
                                        orderid = bean.getId();
                                        try {
                                            // These are saved only after the server accepts the
                                            // card, so a rejected submit leaves the stored
                                            // defaults unchanged. An exception while saving is
                                            // printed and does not stop the payment step.
                                            Account.setDorm(dorm.getText().toString());
                                            Account.setPhone(phonenum.getText().toString());
                                            Account.setLiv(living.getText().toString());
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        // Extras: "all" carries the amount, "id" the new order id,
                                        // and "payown" the fixed string "no".
                                        Intent intent = new Intent(BringboxActivity.this, AlipayActivity.class);
                                        intent.putExtra("all",card.getRealpaymoney());
                                        intent.putExtra("id",orderid);
                                        intent.putExtra("payown","no");
                                        startActivity(intent);
                                        break;
                                    case "203":
                                        Toast.makeText(BringboxActivity.this,"网络数据错误，请重新提交",Toast.LENGTH_LONG).show();
                                        break;
                                    case "204":
                                        Toast.makeText(BringboxActivity.this,"数据解析错误",Toast.LENGTH_LONG).show();
                                        break;
                                }
                            }

                            @Override
                            public void ondatafail(int code) {
                                // On a transport failure the code is ignored and the form stays
                                // filled, so the user can submit again.
                                Toast.makeText(BringboxActivity.this,"网络错误，请再次尝试！",Toast.LENGTH_LONG).show();
                            }
                        });
                    }else{
                        // Reached when reward is empty or fails the number pattern, such as "abc"
                        // or "2.5.".
                        Toast.makeText(this,"请填写赏金！",Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
