/*
 * Pays an existing order through WeChat. onCreate reads the amount, order id and payown from the
 * launching Intent and shows the amount. Pressing pay stores these values in Account's static temp
 * fields, builds an Order carrying the user's token and passes it to requestPay. requestPay asks
 * the server through CollegeHelper for prepay data and, if the reply qualifies, sends a PayReq to
 * the WeChat app. The Account fields are written before the request, so they are already in place
 * when the payment result comes back.
 */
package com.example.han56.smallschool.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.Order;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CollegeHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 订单支付：显示"all"的金额，支付时把订单记进Account（WXPayEntryActivity读它们），
 * 向服务器要预支付单，再交给微信
 */
public class AlipayActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tag for the log line written when a payment request is sent.
     */
    private static final String NAME = AlipayActivity.class.getSimpleName();
    //控件
    ImageView previous;
    TextView money;
    TextView paystate;
    Button pay;
    //订单
    String all;
    String id;
    String payown;
    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);
        ActivityCollector.getInstance().addActivity(this);
        // The api object is created and registered once per activity instance, and requestPay
        // sends the PayReq through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        Intent intent=getIntent();
        // A missing extra leaves its field null, and that null is then stored in Account and in
        // the Order.
        all=intent.getStringExtra("all");
        id=intent.getStringExtra("id");
        payown=intent.getStringExtra("payown");
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        money=(TextView)findViewById(R.id.money);
        money.setText(all);
        paystate=(TextView)findViewById(R.id.paystate);
        pay=(Button)findViewById(R.id.pay);
        pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.previous:
                finish();
                break;
            //微信支付
            case R.id.pay:
                //记下这笔订单，微信回调时WXPayEntryActivity据此确认
                Account.setTemp_order(id);
                Account.setTemp_money(all);
                Account.setPayown(payown);
                // RechargeActivity puts its amount into temp_recharge, so resetting it to an empty
                // string keeps an earlier recharge amount from sitting beside this order's fields.
                Account.setTemp_recharge("");
                Order order=new Order();
                order.setId(id);
                order.setMoney(all);
                order.setToken(Account.getToken());
                // paystate is passed in so that requestPay can write its failure text onto this
                // screen.
                requestPay(this,api,order,paystate);
                break;
        }
    }

    /**
     * 向服务器要预支付单：拿到就交给微信，否则提示支付未成功（RechargeActivity也用它）
     */
    static void requestPay(final Activity activity, final IWXAPI api, Order order, final TextView paystate){
        // The callback is an anonymous class, so it reaches activity, api and paystate through the
        // final parameters.
        CollegeHelper.getprepareid(order, new Dataresource.Callback<Order>() {
            @Override
            public void ondatafail(int code) {

            }

            @Override
            public void ondataload(Order order) {
                // A reply counts as success only if it is non-null and its des equals "200". A
                // null order, any other status or a null des all go to the failure branch, and
                // putting the constant first means a null des cannot throw.
                if(order!=null&&"200".equals(order.getDes())){
                    PayReq req=new PayReq();
                    // appId is the same string registered in onCreate, and the remaining fields
                    // are copied from the server's prepay reply. packageValue is the fixed
                    // constant that a WeChat app-pay request uses.
                    req.appId="YOUR_WECHAT_APP_ID";
                    req.partnerId=order.getPartnerid();
                    req.prepayId=order.getPrepayid();
                    req.nonceStr=order.getNoncestr();
                    req.timeStamp=order.getTimestamp();
                    req.packageValue="Sign=WXPay";
                    req.sign=order.getSign();
                    Log.i(NAME,"发起微信支付"+req.prepayId);
                    // sendReq only hands the request to the WeChat app; the payment outcome does
                    // not come back through this call.
                    api.sendReq(req);
                }else {
                    // A failure is shown in two places: in the paystate text, which stays on
                    // screen, and in a long Toast.
                    paystate.setText("支付未成功，请重新支付");
                    Toast.makeText(activity,"支付未成功，请重新支付",Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
