/*
 * Shows the privacy page and waits for the agree button. Agreeing starts LoginorResigster and then
 * finishes this activity, so pressing back on the login screen does not return here.
 */
package com.example.han56.smallschool.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.R;

/**
 * 隐私说明页：LaunchActivity带着"wechat"打开它，点同意后原样交给LoginorResigster
 */
public class PriivateActivity extends AppCompatActivity implements View.OnClickListener {
    //控件
    Button agree;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_priivate);
        ActivityCollector.getInstance().addActivity(this);
        agree=(Button)findViewById(R.id.agree);
        agree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //同意
            case R.id.agree:
                Intent intent=new Intent(PriivateActivity.this,LoginorResigster.class);
                // The "wechat" extra is passed on unchanged; if it was missing, a null extra is
                // forwarded.
                intent.putExtra("wechat",getIntent().getStringExtra("wechat"));
                startActivity(intent);
                finish();
                break;
        }
    }
}
