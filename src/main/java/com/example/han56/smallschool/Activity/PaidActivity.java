/*
 * Hosts the paid-orders page inside a bottom-navigation layout, using NavgateHelper with each
 * page's title string resource id as its extra data. initWidght registers a single menu entry for
 * PaidFragment and then selects it in code. That selection goes through onNavigationItemSelected
 * to performClickMenu, which builds the fragment in the container and calls OnPageChangedListener
 * to set the title. Both the back arrow and the system back key lead to MainActivity.
 */
package com.example.han56.smallschool.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Fragment.PaidFragment;
import com.example.han56.smallschool.R;

public class PaidActivity extends AppCompatActivity  implements BottomNavigationView.OnNavigationItemSelectedListener, NavgateHelper.OnPageChangedListener<Integer>,View.OnClickListener{
    NavgateHelper<Integer> naviHelper;
    FrameLayout mContainer;
    BottomNavigationView mNavigation;
    View  mLayAppbar;
    private  static final String NAME= MainActivity.class.getSimpleName();
    public  TextView mTitle;
    ImageView  previous;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid);
        // Runs before the status bar setup and the ActivityCollector registration, and already
        // triggers the first page switch.
        initWidght();
                ActivityCollector.getInstance().addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //        清除半透明状态栏和导航栏标志，让内容延伸到状态栏下并把状态栏设为透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
    public  void initWidght()
    {
        // The helper is created first because the programmatic selection at the end of this method
        // goes straight into it. This activity serves as both its context and its listener.
        naviHelper=new NavgateHelper<>(this,R.id.lay_container_paid,this,getSupportFragmentManager());
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        mLayAppbar=findViewById(R.id.appbar_thr);
        mTitle=(TextView)findViewById(R.id.txt_title);
        mContainer=(FrameLayout)findViewById(R.id.lay_container_paid);
        mNavigation=(BottomNavigationView)findViewById(R.id.navigation_paid);
        // R.string.my_order is stored as the Integer extra and later becomes the title.
        naviHelper.add(R.id.my_order_b,new NavgateHelper.Struct<Integer>(PaidFragment.class,R.string.my_order));
        mNavigation.setOnNavigationItemSelectedListener(this);
        // mTitle and the listener must be set before this call, since the selection immediately
        // runs the page switch and its title callback.
        mNavigation.getMenu().performIdentifierAction(R.id.my_order_b,0);
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Log.i(NAME,"正在监听接口"+item.getItemId());
        // Returns false for a menu id never added to the helper, which tells the navigation view
        // not to mark the item selected.
        return naviHelper.performClickMenu(item.getItemId());
    }

    @Override
    public void OnPageChangedListener(NavgateHelper.Struct<Integer> newPage, NavgateHelper.Struct<Integer> oldPage) {
        Log.i(NAME,"受到页面辅助类传来的回调"+newPage.extern.toString());
        // extern unboxes to an int, so setText resolves it as a string resource id rather than
        // printing the number.
        mTitle.setText(newPage.extern);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case  R.id.previous:
                // Opens MainActivity without finishing this screen.
                Intent  intent=new Intent(PaidActivity.this,MainActivity.class);
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first; MainActivity is then started and this activity
        // finished.
        super.onBackPressed();
        Intent  intent2 =new Intent(PaidActivity.this, MainActivity.class);
        startActivity(intent2);
        finish();
    }
}
