/*
 * A screen that only shows the fragment_newshop layout when created; it sets no listeners and
 * loads no data.
 */
package com.example.han56.smallschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class NewShopActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_newshop);
    }
}
