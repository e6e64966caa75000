/*
 * Shows one help order and lets the current user grab it and then report the cost. The basic
 * fields come from the launching Intent's extras. A server lookup by order id through
 * CreateHelper.requireidproof then fills in the phone, whether someone has already accepted the
 * order, the layout for box or other orders, whether the order is finished, and the attach text.
 * The grab button calls PayHelper.dothehelp and the submit button calls PayHelper.donethehelp.
 * Both depend on the shared fields accepted, type, the held box values and submitCount, which the
 * lookup and grab callbacks set.
 */
package com.example.han56.smallschool.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Bean.UserCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CreateHelper;
import com.example.han56.smallschool.Utils.PayHelper;
import com.example.han56.smallschool.Utils.Publicparam;

/**
 * Implements Dataresource.Callback for UserCard, but those two callback methods are empty and no
 * request shown here registers this activity as a callback.
 */
public class DetailActivity extends AppCompatActivity implements View.OnClickListener, Dataresource.Callback<UserCard>{
    Intent intent;
    TextView comment, reward, address, things, phone, realtop, recommand,name, timeout, orderid, letmedo, order_finish,
            order_done, tousu, boxname, boxnum, boxnamecontent, boxnumcontent,attachach;
    EditText order_cost;
    ImageView previous;
    String isfromreward;
    /**
     * id is the order id read from the "hide1" extra. It keys both the detail lookup and the cost
     * submission.
     */
    String id,time;
    /**
     * Keeps the box name and code from the lookup so the grab callback can reveal them without a
     * second request.
     */
    String heldBoxname, heldBoxcode;

    /**
     * Set to "box" only when the lookup reports a box order; for any other type it stays null.
     */
    String type;
    /**
     * Becomes 1 once the order counts as accepted. order_done refuses to submit until then.
     */
    int two=0,accepted=0;
    /**
     * Counts accepted cost submissions. It is raised only when the server does not reject the
     * price, and a value of 1 or more blocks further submits.
     */
    int submitCount=0;//初始化一次未点击



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_detail);
        // Registers this screen with the shared ActivityCollector, the same way as the other
        // activities.
        ActivityCollector.getInstance().addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS  | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(  View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |   View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        init();
    }

    private void init() {
        //推荐
        recommand=findViewById(R.id.recommand);
        //附加
        attachach=findViewById(R.id.attachach);
        //时间
        timeout = findViewById(R.id.time);
        //单号
        orderid = findViewById(R.id.orderid);
        //价格
        realtop = findViewById(R.id.realtop);
        //箱数
        boxnum = findViewById(R.id.boxnum);
        boxnumcontent = findViewById(R.id.boxnumcontent);
        //箱名
        boxname = findViewById(R.id.boxname);
        boxnamecontent = findViewById(R.id.boxnamecontent);
        //name
        name = findViewById(R.id.name);
        //电话
        phone = findViewById(R.id.phone);
        //备注
        comment = findViewById(R.id.comment);
        //赏金
        reward = findViewById(R.id.reward);
        //物品
        things = findViewById(R.id.things);
        //地址
        address = findViewById(R.id.address);
        //完成
        order_finish=findViewById(R.id.order_finish);
        //接单
        letmedo = findViewById(R.id.letmedo);
        letmedo.setOnClickListener(this);
        //费用
        order_cost=findViewById(R.id.order_cost);
        //提交
        order_done=findViewById(R.id.order_done);
        order_done.setOnClickListener(this);
        //投诉
        tousu = findViewById(R.id.tousu);
        tousu.setOnClickListener(this);
        previous=findViewById(R.id.previous);
        previous.setOnClickListener(this);


        // Only "yes" in the "myreward" extra changes the grab button's label; any other value
        // leaves the layout default.
        intent = getIntent();
        isfromreward = intent.getStringExtra("myreward");
        if (isfromreward.equals("yes")) {
            letmedo.setText("您已接此单");
        }
        // All statements share one try, so a missing or non-numeric reward extra throws in
        // Double.valueOf. The catch only logs it, and orderid and realtop are then left unset.
        try {
            time = intent.getStringExtra("time");
            timeout.setText(time);
            id = intent.getStringExtra("hide1");
            name.setText(intent.getStringExtra("cell_bottom_name"));
            things.setText(intent.getStringExtra("content"));
            address.setText(intent.getStringExtra("address"));
            // The reward is rounded with Publicparam.set_two before display.
            reward.setText(String.valueOf(Publicparam.set_two(Double.valueOf(intent.getStringExtra("reward")))));
            orderid.setText(id);
            realtop.setText(intent.getStringExtra("realtop"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //查询电话，实际花费修正
        HelpCard requiredProof = new HelpCard();
        requiredProof.setId(id);
        // The lookup runs asynchronously, so a tap on grab or submit before it returns sees
        // accepted as 0, type as null and no held box values.
        CreateHelper.requireidproof(requiredProof, new Dataresource.Callback<HelpCard>() {
            @Override
            public void ondataload(HelpCard newdata) {
                phone.setText(newdata.getNameorphone());
                //查询是否已接单
                if (newdata.getDoertoken() != null) {
                    letmedo.setText("已经接单");
                    accepted=1;
                    letmedo.setClickable(false);
                }
                // Box orders hide the recommended price and show the box fields. The cost box is
                // pre-filled with the order's money because a box order is paid at the reward
                // price.
                if (newdata.getType().equals("box")) {
                    type = "box";
                    realtop.setText("按照赏金价格");
                    order_finish.setText("本次获得赏金");
                    //箱子总是显示出来的
                    recommand.setVisibility(View.GONE);
                    realtop.setVisibility(View.GONE);
                    boxnum.setVisibility(View.VISIBLE);
                    boxnamecontent.setVisibility(View.VISIBLE);
                    boxname.setVisibility(View.VISIBLE);
                    boxnumcontent.setVisibility(View.VISIBLE);
                    //箱子固定
                    order_cost.setText(newdata.getMoney());
                    order_cost.setClickable(false);
                    // The box name and code are shown only once someone has accepted. Otherwise
                    // they are held back and revealed after a successful grab.
                    if (newdata.getDoertoken() != null) {
                        // boxnamecontent gets the box name and boxnumcontent gets the code. The
                        // grab handler below uses the same pairing.
                        boxnamecontent.setText(newdata.getBoxname());
                        boxnumcontent.setText(newdata.getBoxcode());
                    }
                    heldBoxname = newdata.getBoxname();
                    heldBoxcode = newdata.getBoxcode();
                }
                // Other orders also hide the recommended price and pre-fill the cost with the
                // order's money, but they show no box fields.
                if (newdata.getType().equals("other")) {
                    realtop.setText("本次获得赏金");
                    recommand.setVisibility(View.GONE);
                    realtop.setVisibility(View.GONE);
                    order_cost.setText(newdata.getMoney());
                    order_cost.setClickable(false);
                }
                // A non-null needgivesender marks the order as already completed, so the submit
                // button is relabelled and stops responding.
                if (newdata.getNeedgivesender() != null) {
                    order_done.setText("已完成");
                    order_done.setClickable(false);
                }
                try {
                    // An empty attach hides both the attach label and the comment. A null attach
                    // throws here, and the catch leaves both views unchanged.
                    if (newdata.getAttach().equals("")) {
                        attachach.setVisibility(View.GONE);
                        comment.setVisibility(View.GONE);
                    } else {
                        comment.setText(newdata.getAttach());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void ondatafail(int code) {

            }
        });
    }
    /**
     * Shows a dialog with a single confirm button and no dismiss action.
     */
    private   static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    private   static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    final private static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.previous:
                finish();
                break;
            case R.id.letmedo:
                // The grab request carries the current user's token as the doer and the order id
                // from the same "hide1" extra.
                final HelpCard helpCard = new HelpCard();
                helpCard.setDoertoken(Account.getToken());
                helpCard.setId(intent.getStringExtra("hide1"));
                PayHelper.dothehelp(helpCard, new Dataresource.Callback<HelpCard>() {
                    @Override
                    public void ondataload(final HelpCard newdata) {
                        // The server signals a lost race with this exact attach text; any other
                        // reply is treated as a successful grab.
                        if (newdata.getAttach().equals("晚了，已经被抢走了！")){
                            showAlert(DetailActivity.this, "晚了，已经被抢走了！");
                        }else{
                            try {
                                // type is only set for box orders. On other orders this equals
                                // call throws, and the catch skips the reveal while still marking
                                // the order as grabbed below.
                                if (type.equals("box")) {
                                    boxnamecontent.setText(heldBoxname);
                                    boxnumcontent.setText(heldBoxcode);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            letmedo.setText("已抢单");
                            // Sets accepted so the submit button can be used in this session
                            // without reloading the screen.
                            accepted=1;
                            Toast.makeText(DetailActivity.this, "抢单成功，虚假接单将严肃处理！", Toast.LENGTH_LONG).show();
                        }


                    }

                    @Override
                    public void ondatafail(int code) {
                        showAlert(DetailActivity.this, "网络不佳，请再次尝试");
                    }
                });
                break;
            case R.id.order_done:
                // The gates run in order: the order must be accepted, must not have been submitted
                // yet, and the cost must not be empty.
                if (accepted!=1){
                    Toast.makeText(DetailActivity.this, "请先接单", Toast.LENGTH_LONG).show();
                    break;
                }
                if (submitCount>=1){
                    Toast.makeText(DetailActivity.this, "请勿重复点击！", Toast.LENGTH_LONG).show();
                    break;
                }
                String costingwhat = order_cost.getText().toString();
                if (costingwhat.isEmpty()){
                    Toast.makeText(DetailActivity.this, "请输入实际花费金额！", Toast.LENGTH_LONG).show();
                }
                else{

                    final HelpCard helpCard1 = new HelpCard();
                    // The typed cost is sent as text in localprice together with the order id.
                    helpCard1.setLocalprice(costingwhat);
                    helpCard1.setId(id);

                    PayHelper.donethehelp(helpCard1, new Dataresource.Callback<HelpCard>() {
                        @Override
                        public void ondataload(HelpCard newdata) {

                            try {
                                // A non-null attach means the price was rejected as too far off. The
                                // count stays 0, so the user can submit again.
                                if (newdata.getAttach()!=null){
                                    Toast.makeText(DetailActivity.this, "价格相差过大，请联系客服获取赏金！", Toast.LENGTH_LONG).show();

                                }else{
                                    // submitCount is raised only on an accepted price. A rejected
                                    // price or a failed request leaves it at 0 and the button
                                    // usable.
                                    submitCount++;
                                    order_done.setBackgroundColor(getResources().getColor(R.color.red_300));
                                    Toast.makeText(DetailActivity.this, "订单等待确认，确认后花费及赏金将分发至钱包", Toast.LENGTH_LONG).show();
                                    order_done.setClickable(false);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void ondatafail(int code) {

                        }
                    });

                }
                break;
            case R.id.tousu:
                // Opens the chat screen for complaints without passing any order data.
                Intent intent = new Intent(DetailActivity.this, ChatActivity.class);
                startActivity(intent);
                break;
            default:
        }
    }

    @Override
    public void ondataload(UserCard newdata) {

    }

    @Override
    public void ondatafail(int code) {

    }
}
