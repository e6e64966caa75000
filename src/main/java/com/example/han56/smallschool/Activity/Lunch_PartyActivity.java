/*
 * Shows the lunch-party screen by inflating activity_lunch_party, with no further setup or logic
 * of its own.
 */
package com.example.han56.smallschool.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.han56.smallschool.R;

public class Lunch_PartyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch_party);
    }
}
