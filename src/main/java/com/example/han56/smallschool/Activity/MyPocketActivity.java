/*
 * Shows the signed-in user's wallet balance and sends taps on its buttons to related screens.
 * onCreate inflates the layout, registers the activity with ActivityCollector and makes the status
 * bar transparent. It then calls initWeight, which binds the views and asks PayHelper.getmymoney
 * for the balance of the card whose id is Account.getToken(). onResume repeats the same request,
 * so the figure is refreshed whenever the screen returns to the foreground, for example after the
 * recharge or deposit screens close. Both requests write into money_num, so the views must be
 * bound before any callback arrives.
 */
package com.example.han56.smallschool.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.UserCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.PayHelper;
import com.example.han56.smallschool.Utils.Publicparam;

/**
 * 我的钱包界面
 */

public class MyPocketActivity extends Activity implements View.OnClickListener {
    TextView card_id,record,money_count;
    ImageView code,previous;
    TextView money_num;
    Button recharge,deposit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView();
        setContentView(R.layout.vipcard);
        ActivityCollector.getInstance().addActivity(this);
        // From Lollipop on, the translucent-bar flags are cleared and the content is laid out
        // under a transparent status bar. Below that API level the window keeps its default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        initWeight();
    }

    /*
    重新恢复计算一下余额
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The card is keyed by the account token, the same key initWeight uses, so both requests
        // fetch the same balance.
        UserCard userCard = new UserCard();
        userCard.setId(Account.getToken());
        PayHelper.getmymoney(userCard, new Dataresource.Callback<UserCard>() {
            @Override
            public void ondataload(UserCard useCard) {
                // The balance string is parsed with Double.valueOf, so a null or non-numeric value
                // throws here. A value such as "12.5" becomes 12.5 and goes through
                // Publicparam.set_two before it is shown.
                String thismoney = useCard.getMoney();
                money_num.setText(String.valueOf(Publicparam.set_two(Double.valueOf(thismoney))));
            }

            // A failed request leaves whatever balance is already on screen.
            @Override
            public void ondatafail(int code) {

            }
        });
    }

    private void initWeight() {
        previous = (ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        record = (TextView)findViewById(R.id.record);
        record.setOnClickListener(this);
        card_id = (TextView)findViewById(R.id.card_id);
        card_id.setOnClickListener(this);
        code = (ImageView)findViewById(R.id.code);
        code.setOnClickListener(this);
        money_count = (TextView)findViewById(R.id.money_count);
        money_count.setOnClickListener(this);
        money_num = (TextView)findViewById(R.id.money_num);
        money_num.setOnClickListener(this);
        recharge = (Button)findViewById(R.id.recharge);
        recharge.setOnClickListener(this);
        deposit = (Button)findViewById(R.id.deposit);
        deposit.setOnClickListener(this);
        // The first balance request runs only after money_num is bound, because its callback
        // writes straight into that view.
        UserCard userCard = new UserCard();
        userCard.setId(Account.getToken());
        PayHelper.getmymoney(userCard, new Dataresource.Callback<UserCard>() {
            @Override
            public void ondataload(UserCard useCard) {
                String thismoney = useCard.getMoney();
                money_num.setText(String.valueOf(Publicparam.set_two(Double.valueOf(thismoney))));
            }

            @Override
            public void ondatafail(int code) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // card_id, code and money_num also register this listener but have no case, so their taps
        // reach default and do nothing.
        switch (v.getId()){
            //上一页，返回
            case R.id.previous:
                finish();
                break;
            //消费记录界面
            case R.id.record:
                intent = new Intent(this,ProofActivity.class);
                startActivity(intent);
                break;
            //充值界面
            case R.id.recharge:
                intent = new Intent(this,RechargeActivity.class);
                startActivity(intent);
                break;
            //提现界面
            case R.id.deposit:
                intent = new Intent(this,DepositActivity.class);
                startActivity(intent);
                break;
            //费率说明
            case R.id.money_count:
                intent = new Intent(this,RateActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
