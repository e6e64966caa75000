/*
 * Shows the activity_real_check layout and nothing else; it neither registers with
 * ActivityCollector nor wires any listeners.
 */
package com.example.han56.smallschool.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.han56.smallschool.R;

public class RealCheckActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_check);
    }
}
