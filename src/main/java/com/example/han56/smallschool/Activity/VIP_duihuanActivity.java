/*
 * Shows the activity_vip_duihuan layout and nothing else. Unlike its sibling screens, it does not
 * register with ActivityCollector.
 */
package com.example.han56.smallschool.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.han56.smallschool.R;

public class VIP_duihuanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_duihuan);
    }
}
