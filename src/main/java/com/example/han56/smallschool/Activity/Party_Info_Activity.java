/*
 * Plain screen that only inflates activity_party__info_; callers open it through the static show
 * helper, which needs nothing but a Context.
 */
package com.example.han56.smallschool.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.han56.smallschool.R;

public class Party_Info_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_party__info_);
    }


    public static void show(Context context) {

        Intent intent = new Intent(context, Party_Info_Activity.class);
        context.startActivity(intent);
    }
}
