/*
 * Receives the WeChat Pay result and sends the user to a success or failure screen. onCreate and
 * onNewIntent pass the launching intent to the WeChat SDK, which reports the payment outcome
 * through onResp. On success the activity reads the pending payment stored in Account. If a
 * recharge amount is pending, it records a paid top-up order through PayHelper and opens
 * PaidActivity once that call succeeds. Otherwise it reports the order as paid through
 * CreateHelper, clears the pending fields when that call succeeds, and opens PaidActivity straight
 * away. Any other result code opens PaidFailActivity.
 */
package com.example.han56.smallschool.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.han56.smallschool.Activity.MainActivity;
import com.example.han56.smallschool.Activity.PaidActivity;
import com.example.han56.smallschool.Activity.PaidFailActivity;
import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.HelpCard;
import com.example.han56.smallschool.Bean.Order;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CreateHelper;
import com.example.han56.smallschool.Utils.PayHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, View.OnClickListener {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    ImageView previous ;
	
    private IWXAPI api;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        ActivityCollector.getInstance().addActivity(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Lets the SDK read the payment result from the launching intent and dispatch it to onResp
        // on this activity.
        api.handleIntent(getIntent(), this);
        // Makes the status bar transparent with dark icons and lets the layout draw beneath it.
        // Older API levels keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        previous =(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updating the stored intent means a later getIntent returns this result rather than the
		// one that first launched the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.previous:
				onBackPressed();
				break;


		}
	}

	@Override
	public void onBackPressed(){
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}
	@Override
	public void onResp(BaseResp resp) {
		Log.i("WXPAY", "onPayFinish, errCode = " + resp.errCode);

			// The SDK uses 0 for success. Every other code, such as a cancel or an error, leads to
			// the failure screen.
			if (resp.errCode == 0){
				String  orderid = Account.getTemp_order();
				HelpCard helpCard = new HelpCard();
				helpCard.setId(orderid);
				helpCard.setMoney(Account.getTemp_money());
				helpCard.setCreatedtoken(Account.getToken());
				helpCard.setAttach(Account.getPayown());
				// A non-empty recharge amount marks a card top-up rather than an order payment.
				// getTemp_recharge must not return null here, or equals would throw.
				if(!Account.getTemp_recharge().equals("")){
					Order order = new Order();
					order.setName("小熊卡充值");
					order.setToken(Account.getToken());
					order.setMoney(Account.getTemp_recharge());
					order.setDes("已支付");
					order.setIsPaid("0");
					// On failure nothing happens: no screen opens, the activity stays, and the
					// pending recharge remains set.
					PayHelper.pay(order, new Dataresource.Callback<Order>() {
						@Override
						public void ondatafail(int code) {

						}
						@Override
						public void ondataload(Order order) {
							// Clearing the amount stops the next successful payment from being
							// treated as a top-up again.
							Account.setTemp_recharge("");
							Intent intent = new Intent(WXPayEntryActivity.this, PaidActivity.class);
							startActivity(intent);
							WXPayEntryActivity.this.finish();
						}
					});
					// A top-up opens PaidActivity from its callback above.
					return;
				}
				// The PaidActivity launch below does not wait for this call. The pending fields
				// are reset only when the server confirms, and a failed call leaves them as they
				// were.
				CreateHelper.ispaid(helpCard, new Dataresource.Callback<HelpCard>() {
					@Override
					public void ondatafail(int code) {

					}
					@Override
					public void ondataload(HelpCard model) {

							Account.setPayown("0");
							Account.setTemp_order("0");
							Account.setTemp_money("0");

					}
				});
				Intent intent = new Intent(WXPayEntryActivity.this,PaidActivity.class);
				startActivity(intent);
			}else {
				Intent intent = new Intent(WXPayEntryActivity.this,PaidFailActivity.class);
				startActivity(intent);
				}
	}
}
