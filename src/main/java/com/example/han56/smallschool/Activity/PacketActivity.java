/*
 * Shows a static card-wallet page: it registers with ActivityCollector so that exit() can finish
 * it, and its back arrow closes it with finish().
 */
package com.example.han56.smallschool.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.R;

/**
 * 卡包：MyinfoActivity的pocket打开，只有一页和返回
 */
public class PacketActivity extends AppCompatActivity implements View.OnClickListener {
    //控件
    ImageView previous;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.activity_packet);
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view using this listener, so this single case handles every
        // click.
        switch (view.getId()){
            case R.id.previous:
                finish();
                break;
        }
    }
}
