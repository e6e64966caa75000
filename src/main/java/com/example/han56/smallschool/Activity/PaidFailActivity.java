/*
 * Hosts a single-tab bottom navigation screen whose page content is handled by a NavgateHelper
 * bound to the lay_container_paid frame. initWidght registers PaidFailFragment under the
 * my_order_b menu id and installs this activity as the selection listener. It then triggers that
 * item, so the first page opens through onNavigationItemSelected and performClickMenu. The helper
 * reports page switches back through OnPageChangedListener, which updates the title bar. Both the
 * back arrow and the system back key lead to MainActivity.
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
import com.example.han56.smallschool.Fragment.PaidFailFragment;
import com.example.han56.smallschool.R;

public class PaidFailActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, NavgateHelper.OnPageChangedListener<Integer>,View.OnClickListener {

    /**
     * Log tag for this screen; it takes MainActivity's simple name, so these log lines appear
     * under that tag.
     */
    private static final String NAME = MainActivity.class.getSimpleName();
    NavgateHelper<Integer> naviHelper;

    FrameLayout mContainer;

    BottomNavigationView mNavigation;

    View mLayAppbar;

    public TextView mTitle;

    ImageView previous;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid);
        ActivityCollector.getInstance().addActivity(this);
        initWidght();
        //透明标题栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above this drops the translucent bars and lets content lay out behind
            // the status bar with dark icons. It then paints the bar itself transparent.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
    public void initWidght(){
        naviHelper=new NavgateHelper<>(this, R.id.lay_container_paid, this, getSupportFragmentManager());
        previous=(ImageView)findViewById(R.id.previous);
        previous.setOnClickListener(this);
        mLayAppbar=(View)findViewById(R.id.appbar_thr);
        mTitle=(TextView)findViewById(R.id.txt_title);
        mContainer=(FrameLayout)findViewById(R.id.lay_container_paid);
        mNavigation=(BottomNavigationView)findViewById(R.id.navigation_paid);
        naviHelper.add(R.id.my_order_b, new NavgateHelper.Struct<>(PaidFailFragment.class, R.string.my_order));
        mNavigation.setOnNavigationItemSelectedListener(this);
        // Must follow the listener setup on the line above: triggering the item is what routes the
        // initial selection into onNavigationItemSelected and loads the first fragment.
        mNavigation.getMenu().performIdentifierAction(R.id.my_order_b, 0);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Log.i(NAME,"正在监听接口"+item.getItemId());
        // BottomNavigationView uses the boolean from performClickMenu to decide whether to show
        // the tapped item as selected.
        return naviHelper.performClickMenu(item.getItemId());
    }

    @Override
    public void OnPageChangedListener(NavgateHelper.Struct<Integer> newPage, NavgateHelper.Struct<Integer> oldPage) {
        Log.i(NAME,"受到页面辅助类传来的回调"+newPage.extern.toString());
        // extern is an Integer, so setText binds to the int overload and treats it as a string
        // resource id, like the R.string.my_order registered in initWidght.
        mTitle.setText(newPage.extern);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.previous:
                // Opens MainActivity without finishing, so this screen stays on the back stack
                // behind it.
                Intent intent=new Intent(PaidFailActivity.this,MainActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super performs the default back action first; MainActivity is then started in place of
        // this screen.
        super.onBackPressed();
        Intent intent=new Intent(PaidFailActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }
}
