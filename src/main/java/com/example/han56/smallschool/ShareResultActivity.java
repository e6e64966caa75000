/*
 * Shows the outcome of sharing with friends. On creation it sends a UserCard whose id is the
 * logged-in account token to CreateHelper.sharetofriends, then writes the returned description
 * into the times text or shows a long network-error toast if the call fails. The back image closes
 * the screen, and the linghongbao text opens the recharge screen with a marker extra.
 */
package com.example.han56.smallschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.han56.smallschool.Activity.RechargeActivity;
import com.example.han56.smallschool.Bean.UserCard;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Utils.CreateHelper;

public class ShareResultActivity extends AppCompatActivity implements View.OnClickListener{
    ImageView previous;
    TextView tv_num,times;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareto);
        times= (TextView) findViewById(R.id.times);
        previous= (ImageView) findViewById(R.id.previous);
        previous.setOnClickListener(this);
        tv_num=(TextView) findViewById(R.id.linghongbao);
        tv_num.setOnClickListener(this);
        // Only the id is filled in, so the server identifies the sharer by the token from Account
        // alone.
        UserCard card=new UserCard();
        card.setId(Account.getToken());
        CreateHelper.sharetofriends(card, new Dataresource.Callback<UserCard>() {
            @Override
            public void ondatafail(int errorresionID) {
                Toast.makeText(ShareResultActivity.this,"网络错误，请稍后重试！",Toast.LENGTH_LONG).show();
            }

            @Override
            public void ondataload(UserCard bean) {
                // The reply's desc field is shown as is, with no formatting or null check here.
                times.setText(bean.getDesc());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than these two are ignored.
        switch (v.getId()){
            case R.id.previous:
                finish();break;
            case R.id.linghongbao:
                Intent intent1=new Intent(this,RechargeActivity.class);
                intent1.putExtra("huodong","200");      //说明是由分享跳转过去的
                startActivity(intent1);
        }
    }
}
