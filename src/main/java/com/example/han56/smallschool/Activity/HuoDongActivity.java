/*
 * Promotion screen with two actions. The back arrow finishes it. The tv_num button opens
 * RechargeActivity with a "huodong" extra and leaves this screen on the back stack.
 */
package com.example.han56.smallschool.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.R;

public class HuoDongActivity extends Activity implements View.OnClickListener {
    //控件
    ImageView previous;
    Button tv_num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_dong);
        ActivityCollector.getInstance().addActivity(this);
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        tv_num=(Button)findViewById(R.id.tv_num);
        tv_num.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //返回
            case R.id.previous:
                finish();
                break;
            case R.id.tv_num:
                Intent intent=new Intent(this,RechargeActivity.class);
                // The amount is passed as the string "200", so the receiver has to read it with
                // getStringExtra.
                intent.putExtra("huodong","200");
                startActivity(intent);
                break;

        }
    }
}
