/*
 * Login and register host screen. NavgateHelper swaps three fragments into
 * login_register_container under the keys 2004 (login), 2005 (register) and 2006 (code), and the
 * register page is shown first. If the launching intent's "wechat" extra is "ok", it also opens
 * SelectSchoolActivity. It asks for location, storage, phone and camera permissions, and starts a
 * one-shot high-accuracy AMap location whose address goes into the location TextView and into
 * Account. Location is stopped in onDestroy, and a second back press exits every collected
 * activity.
 */
package com.example.han56.smallschool.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Fragment.CodeFragment;
import com.example.han56.smallschool.Fragment.LoginFragment;
import com.example.han56.smallschool.Fragment.RegisterFragment;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;

public class LoginorResigster extends AppCompatActivity implements NavgateHelper.OnPageChangedListener,View.OnClickListener {
    //控件
    public FrameLayout frameLayout;
    public TextView textView;
    NavgateHelper<Integer> naviHelper;
    public NavgateHelper.Struct<Integer> current;
    View mLayAppbar;
    private static final String NAME = LoginorResigster.class.getSimpleName();
    Intent intent;
    int backPressCount=0;
    public AMapLocationClient mLocationClient = null;


    public AMapLocationListener mLocationListener;
    public AMapLocationClientOption mLocationOption = null;


    //需要动态申请的权限
    protected String[] needPermissions = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.CAMERA};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.activity_loginor_resigster);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        //配置动态申请权限
        ActivityCompat.requestPermissions(this, needPermissions, 0);
        initWidget();
    }

    private void initWidget() {
        mLayAppbar=findViewById(R.id.appbar_sec);
        textView=(TextView)findViewById(R.id.location);
        frameLayout=(FrameLayout)findViewById(R.id.login_register_container);
        intent=getIntent();//获得Intent
        //将Fragment添加给容器
        naviHelper= new NavgateHelper<>(this,R.id.login_register_container,this,getSupportFragmentManager());
        //为每一个按钮（此处用了简单界面的按钮导航）增加一个Fragment
        naviHelper.add(2004,new NavgateHelper.Struct<>(LoginFragment.class,R.string.login));
        naviHelper.add(2005,new NavgateHelper.Struct<>(RegisterFragment.class,R.string.register));
        naviHelper.add(2006,new NavgateHelper.Struct<>(CodeFragment.class,R.string.code));
        // The key must be one of those passed to add above; 2005 selects RegisterFragment.
        naviHelper.performClickMenu(2005);
        //判断微信登陆。
        try {
            // With no "wechat" extra, getStringExtra returns null and equals throws a
            // NullPointerException. The catch block below then shows the register page, so a
            // launch from LaunchActivity (value "no") and a launch with no extra end up on the
            // same page.
            if(intent.getStringExtra("wechat").equals("ok")){
                // This local intent hides the intent field, which still holds the launching
                // intent.
                Intent intent=new Intent(this,SelectSchoolActivity.class);
                startActivity(intent);
            }else{
                naviHelper.performClickMenu(2005);
            }
        }catch (Exception e){
            e.printStackTrace();
            naviHelper.performClickMenu(2005);
        }
        //初始化定义
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation) {
                    if(aMapLocation.getErrorCode() == 0) {
                        //返回的 0 表示成功，其他为错误，详见错误代码。
                        textView.setText(aMapLocation.getAddress());
                        //显示地址详细信息
                        String address = aMapLocation.getAddress()+aMapLocation.getBuildingId()+aMapLocation.getFloor();
                        Account.setLocation(aMapLocation.getAddress());
                    }else{
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        Log.e("AmapError","location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        };
        //初始化定位
        mLocationOption = new AMapLocationClientOption();
        //初始化AMapLocationClient，并设置Context上下文
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //建议精确高的定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否仅定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // All options are set on this object before it is given to the client below.
        // setOnceLocation(true) asks for a single fix, and the HTTP timeout set next is 20000 ms,
        // that is 20 seconds.
        mLocationOption.setOnceLocationLatest(true);
        //设置定位请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void OnPageChangedListener(NavgateHelper.Struct newPage, NavgateHelper.Struct oldPage) {
        // current follows naviHelper.getCurrent() after every switch and is public so other code
        // can read the page now shown.
        current=naviHelper.getCurrent();
}

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // When the user cancels the request, Android passes empty arrays, so the loop runs zero
        // times.
        for (int i = 0; i < permissions.length; i++) {
            Log.e("权限", permissions[i] + " " + grantResults[i]);
        }
    }
    /**
     * Callers should pass an Activity context. Starting an activity from other contexts needs
     * FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public static void show(Context context) {
            Intent intent=new Intent(context,LoginorResigster.class);
            context.startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // The counter is never reset, so the first press only warns and every later press exits all
        // collected activities. The toast is still shown after exit.
        if(backPressCount>=1){
            ActivityCollector.getInstance().exit();
        }
        backPressCount++;
        Toast.makeText(this, "再按一次退出本程序", Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is created in initWidget during onCreate, so it is non-null by the time the
        // screen is destroyed.
        mLocationClient.stopLocation();
    }
}
