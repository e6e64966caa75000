/*
 * Shows the activity_book_serbive layout and nothing more; unlike the other screens, it does not
 * register with ActivityCollector and has no click handling.
 */
package com.example.han56.smallschool.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.han56.smallschool.R;

public class BookSerbiveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_serbive);
    }
}
