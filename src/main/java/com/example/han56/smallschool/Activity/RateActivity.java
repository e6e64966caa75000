/*
 * Static rating screen that registers with ActivityCollector and closes when its back arrow is
 * tapped.
 */
package com.example.han56.smallschool.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.R;

public class RateActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView previous;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        ActivityCollector.getInstance().addActivity(this);
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the previous arrow is wired to this listener; it finishes the screen, and other ids
        // are ignored.
        switch (v.getId()){
            case R.id.previous:
                finish();
                break;
            default:break;
        }
    }
}
