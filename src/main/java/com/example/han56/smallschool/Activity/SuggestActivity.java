/*
 * Collects complaint text and submits it as a ComplainCard filled with the account's phone and
 * user id through CreateHelper.complain. Success shows the returned handling number and closes the
 * screen, while failure shows a retry toast. On Lollipop and later the status bar becomes
 * transparent with the content laid out beneath it.
 */
package com.example.han56.smallschool.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.ComplainCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Utils.CreateHelper;

/**
 * 建议的Demo
 */
public class SuggestActivity extends Activity implements View.OnClickListener {
	  ImageView previous;
	  EditText questen;
	  Button question;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.fragment_order_question);
	//透明状态栏，内容延伸到状态栏下，状态栏使用深色图标
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		  Window window = getWindow();
		  // The translucent flags are cleared first; otherwise the system keeps drawing its own
		  // tinted bar and ignores the colour set below.
		  window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
		        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		  int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
		        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		  getWindow().getDecorView().setSystemUiVisibility(option);
		  // setStatusBarColor only takes effect while the window draws the system bar backgrounds
		  // itself, so this flag must come before it.
		  window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		  // A transparent colour lets the layout show through under the status bar.
		  window.setStatusBarColor(Color.TRANSPARENT);
		}
	ActivityCollector.getInstance().addActivity(this);
	 initWeight();
    }
    private void initWeight() {
    	previous = (ImageView) findViewById(R.id.previous);
    	previous.setOnClickListener(this);
    	questen=(EditText)findViewById(R.id.questen);
    	question=(Button)findViewById(R.id.question);
    	question.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.previous:
			finish();
			break;
		case R.id.question:
			ComplainCard card=new ComplainCard();
			card.setComplain_phone(Account.getPhone());
			card.setUser_id(Account.getUserId());
			// The text is sent as typed, with no emptiness or length check.
			card.setComplain_content(questen.getText().toString());
			// Submission is asynchronous. The screen closes only once the complaint is sent, so a
			// failed one keeps its text for another try.
			CreateHelper.complain(card, new Dataresource.Callback<ComplainCard>() {

				@Override
				public void ondatafail(int code) {
					Toast.makeText(SuggestActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void ondataload(ComplainCard card) {

					// The handling number is read from the card returned by the callback, not from
					// the card built above.
					Toast.makeText(SuggestActivity.this, "提交成功！处理单号"+card.getId(), Toast.LENGTH_LONG).show();
					finish();
				}
			});
			break;
		}
	}
}
