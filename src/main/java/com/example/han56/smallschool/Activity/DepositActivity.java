/*
 * Runs the wallet withdrawal screen. On creation it asks PayHelper for the current balance and
 * shows it rounded. It also lets the user pick a bank card, which returns through onActivityResult
 * and fills the bank name and card number views. The confirm handler checks the loaded balance,
 * the chosen card, the checkbox and the typed amount, then sends a withdrawal Order through
 * PayHelper.pay. The balance string mymoney is shared between the balance callback and the confirm
 * checks, so confirm only proceeds after the balance reply has arrived.
 */
package com.example.han56.smallschool.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.Order;
import com.example.han56.smallschool.Bean.UserCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.PayHelper;
import com.example.han56.smallschool.Utils.Publicparam;
import com.gcssloop.widget.RCRelativeLayout;

/**
 * Acts as the single click listener for every tappable view and dispatches on the view id in
 * onClick.
 */
public class DepositActivity extends Activity implements View.OnClickListener {
    TextView confirm, have, front, back;
    TextView addcard, searchcard;
    EditText des_money;
    /**
     * Holds the rounded balance text, or "" until the balance callback succeeds. The confirm
     * handler treats "" as "balance not loaded yet" and parses any other value as the upper limit
     * for the amount.
     */
    String mymoney = "";
    RCRelativeLayout card;
    ProgressBar progressBar;
    CheckBox checkBox;
    ImageView previous, icon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView();
        // Registers this screen with the app-wide ActivityCollector so it can be tracked together
        // with the other open screens.
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.deposit);
        // The transparent status bar and the light-status-bar flag need API 21 and above, so older
        // devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS  | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(  View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |   View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.TRANSPARENT);

        }
        initWeight();
    }


    private void initWeight() {
        //顶上的当前余额
        have = findViewById(R.id.have);
        UserCard userCard = new UserCard();
        userCard.setId(Account.getToken());
        // Asynchronous: the views below are wired before this returns, so the confirm button can
        // be tapped while mymoney is still "".
        PayHelper.getmymoney(userCard, new Dataresource.Callback<UserCard>() {
            @Override
            public void ondataload(UserCard newdata) {
                String money1 = newdata.getMoney();
                // Parses the server's money string and rounds it with Publicparam.set_two before
                // storing it. The same string is later parsed again by Double.valueOf in the
                // confirm check.
                mymoney = String.valueOf(Publicparam.set_two(Double.valueOf(money1)));
                have.setText(mymoney);
            }

            @Override
            public void ondatafail(int code) {

            }
        });
        searchcard = findViewById(R.id.searchcard);
        searchcard.setOnClickListener(this);
        //选择银行
        front = findViewById(R.id.front);
        back = findViewById(R.id.back);
        progressBar = findViewById(R.id.progressbar);
        checkBox = findViewById(R.id.check);
        checkBox.setOnClickListener(this);
        //中间提现金额
        des_money = findViewById(R.id.des_money);
        //上面的添加银行卡
        addcard = findViewById(R.id.addcard);
        addcard.setOnClickListener(this);
        //最下面的确认提现
        confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        //跳转
        card = findViewById(R.id.card);
        card.setOnClickListener(this);
        previous = findViewById(R.id.previous);
        icon = findViewById(R.id.icon);
        previous.setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the card picker started from the card view with REQUEST_CODE_BANK is
        // handled; other request codes and empty results are ignored.
        if (requestCode == CommonData.REQUEST_CODE_BANK && data != null) {
            Log.i("BringFood", "数据回传过来了");

            // Five bank names get their own logo and any other name gets the generic bank icon.
            switch (data.getStringExtra("bankname")) {
                case "中国工商银行":
                    icon.setImageResource(R.drawable.ic_banklogo);
                    break;
                case "中国建设银行":
                    icon.setImageResource(R.drawable.ic_jianhang);
                    break;
                case "交通银行":
                    icon.setImageResource(R.drawable.ic_tran);
                    break;
                case "浦发银行":
                    icon.setImageResource(R.drawable.ic_pufa);
                    break;
                case "中国农业银行":
                    icon.setImageResource(R.drawable.ic_nongye);
                    break;
                default:
                    icon.setImageResource(R.drawable.ic_otherbank);

            }
            front.setText(data.getStringExtra("bankname"));
            // The card number shown in back is also the data used later: an empty back blocks
            // confirm, and its text becomes the order's bank number.
            back.setText(data.getStringExtra("banknum"));

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchcard:
                // Opens the card list without expecting a result, unlike the card view, so
                // choosing a card here does not fill this screen.
                Intent intent4 = new Intent(DepositActivity.this, MyBankActivity.class);
                startActivity(intent4);
                break;
            case R.id.previous:
                finish();
                break;
            case R.id.addcard:
                Intent intent = new Intent(DepositActivity.this, AddBankActivity.class);
                startActivity(intent);
                break;
            case R.id.card:
                Intent intent5 = new Intent(DepositActivity.this, MyBankActivity.class);
                startActivityForResult(intent5, CommonData.REQUEST_CODE_BANK);
                break;
            case R.id.confirm:
                // The progress bar is shown first, so every early exit below has to hide it again.
                progressBar.setVisibility(View.VISIBLE);

                // The checks run in a fixed order: balance loaded, card chosen, checkbox ticked,
                // amount entered, amount numeric, amount within balance. The first failure shows
                // its toast and leaves the switch.
                if (mymoney.equals("")) {
                    Toast.makeText(DepositActivity.this, "正在获取余额，请稍后", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    break;
                }
                if (back.getText().toString().equals("")) {
                    Toast.makeText(DepositActivity.this, "您没有选择银行！", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    break;
                }
                if (!checkBox.isChecked()) {
                    Toast.makeText(DepositActivity.this, "您没有选择收款方式！", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    break;
                }
                if (des_money.getText().toString().equals("")) {
                    Toast.makeText(DepositActivity.this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    break;
                }
                double amount;
                try {
                    amount = Double.valueOf(des_money.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(DepositActivity.this, "请输入正确的提现金额", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    break;
                }
                // The test is strict, so withdrawing exactly the balance is allowed. For example,
                // with a balance of "12.50", an amount of 12.5 passes and 20 is rejected.
                if (amount > Double.valueOf(mymoney)) {
                    Toast.makeText(DepositActivity.this, "提现金额高于钱包余额！", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    break;
                }

                Order order = new Order();
                order.setName("提现");
                order.setBanknum(back.getText().toString());
                // The order is sent as a withdrawal that is not yet paid ("0"). The amount goes
                // out as the raw typed text, not as the parsed double.
                order.setIsPaid("0");
                order.setToken(Account.getToken());
                order.setMoney(des_money.getText().toString());
                // Disabled until the reply, so a second tap cannot submit a second withdrawal.
                confirm.setEnabled(false);
                PayHelper.pay(order, new Dataresource.Callback<Order>() {
                    @Override
                    public void ondataload(Order newdata) {
                        // Only a description of exactly "OK" counts as success. That path opens
                        // the wallet screen and closes this one; every other reply re-enables
                        // confirm so the user can retry.
                        if ("OK".equals(newdata.getDes())){
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(DepositActivity.this, "请求提交成功，预计1日内到账", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(DepositActivity.this, MyPocketActivity.class);
                            startActivity(intent);
                            finish();

                        } else {
                            Toast.makeText(DepositActivity.this, "提现失败，请重试", Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            confirm.setEnabled(true);
                        }

                    }

                    @Override
                    public void ondatafail(int code) {
                        Toast.makeText(DepositActivity.this, "网络出现问题，请重试", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        confirm.setEnabled(true);
                    }
                });

                break;

            default:
                break;
        }
    }

    /**
     * Shows a dialog with a single confirm button and no dismiss action.
     */
    final private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    final private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DepositActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    final private static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }
}
