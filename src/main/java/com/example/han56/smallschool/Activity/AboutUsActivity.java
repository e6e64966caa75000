/*
 * Shows a static about page: it registers with ActivityCollector so that exit() can finish it, and
 * its back arrow closes it with finish().
 */
package com.example.han56.smallschool.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.R;

/**
 * 关于我们：只有一页说明和返回
 */
public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {
    //控件
    ImageView previous;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.activity_about_us);
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view given this listener, so this one case handles every
        // click the activity receives.
        switch (view.getId()){
            case R.id.previous:
                finish();
                break;
        }
    }
}
