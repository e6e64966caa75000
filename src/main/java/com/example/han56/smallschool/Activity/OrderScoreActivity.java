/*
 * Shows the order comment layout and nothing else, setting up no views, listeners or data.
 */
package com.example.han56.smallschool.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.han56.smallschool.R;

public class OrderScoreActivity  extends AppCompatActivity{

    @Override
    protected  void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ordercomment);
    }

}
