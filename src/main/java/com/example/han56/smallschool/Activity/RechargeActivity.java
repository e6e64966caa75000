/*
 * Tops up the card balance through WeChat. onCreate prefills the amount field from the "huodong"
 * extra. Pressing pay rejects an empty field, saves the amount in Account and sends an Order with
 * a fixed name, the amount and the user's token through AlipayActivity.requestPay. Unlike an order
 * payment, no order id or payown is set.
 */
package com.example.han56.smallschool.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.Order;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 小熊卡充值：金额由用户填写（活动页带来的"huodong"先填进去），
 * 金额记在Account的temp_recharge（WXPayEntryActivity读它），再向服务器要预支付单交给微信
 */
public class RechargeActivity extends AppCompatActivity implements View.OnClickListener {
    //控件
    ImageView previous;
    EditText rechargemoney;
    TextView paystate;
    Button pay;
    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ActivityCollector.getInstance().addActivity(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        rechargemoney=(EditText)findViewById(R.id.rechargemoney);
        // Without a "huodong" extra the field starts empty, and the user must type an amount.
        rechargemoney.setText(getIntent().getStringExtra("huodong"));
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
                String money=rechargemoney.getText().toString();
                // Only an empty field is rejected. The text is never parsed, so whitespace or
                // non-numeric input is sent exactly as typed.
                if(money.equals("")){
                    Toast.makeText(this,"请输入充值金额",Toast.LENGTH_LONG).show();
                    return;
                }
                Account.setTemp_recharge(money);
                // This Order has no id, unlike the one AlipayActivity builds, so the server gets
                // only the name, the amount and the token.
                Order order=new Order();
                order.setName("小熊卡充值");
                order.setMoney(money);
                order.setToken(Account.getToken());
                AlipayActivity.requestPay(this,api,order,paystate);
                break;
        }
    }
}
