/*
 * Hosts the app's main screen. onCreate sets up push, a transparent status bar, a local broadcast
 * receiver and a permission request, calls initWidght to build the views and register four
 * bottom-tab fragments with NavgateHelper, then sends the user's card and school through
 * CreateHelper. Tab taps go from onNavigationItemSelected to naviHelper, which was given this
 * activity as its page-change listener, and OnPageChangedListener puts the new page's title in
 * mTitle. The scan icon opens CaptureActivity for a result that onActivityResult shows as a toast.
 * The receiver registered in onCreate is paired with onDestroy, and backPressCount carries state
 * across back presses.
 */
package com.example.han56.smallschool.Activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.view.Gravity;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.han56.smallschool.ActivityCollector;
import com.example.han56.smallschool.Bean.UniversityCard;
import com.example.han56.smallschool.Bean.UserCard;
import com.example.han56.smallschool.Fragment.ExproleFragment;
import com.example.han56.smallschool.Fragment.Pencilfragment;
import com.example.han56.smallschool.Fragment.newhomefragment;
import com.example.han56.smallschool.Fragment.shangjinplatform;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.Service.GTService;
import com.example.han56.smallschool.Service.MyIntentService;
import com.example.han56.smallschool.Set.CommonData;
import com.example.han56.smallschool.Utils.CreateHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import jameson.io.library.util.ToastUtils;

public class MainActivity extends FragmentActivity implements BottomNavigationView.OnNavigationItemSelectedListener, NavgateHelper.OnPageChangedListener<Integer>, View.OnClickListener {

    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final int THUMB_SIZE = 150;
    private static final String NAME = MainActivity.class.getSimpleName();

    ImageView im_search;
    ImageView im_searchpic;
    SearchView searchView;
    View mLayAppbar;
    public TextView mTitle;
    FrameLayout mContainer;
    BottomNavigationView mNavigation;
    NavgateHelper<Integer> naviHelper;
    int backPressCount=0;
    ImageView impro;
    PopupWindow popupWindow;
    DialogFragment fragment;
    private IWXAPI api;

    /**
     * Both the IntentFilter in onCreate and the switch in MyBroadcastReceiver match on this
     * action, so local broadcasts with any other action never reach the log.
     */
    public static final String ACTION_TYPE_THEAD="action.type.thread";//写一个常量类进去
    /**
     * Requested together from onCreate with request code 0.
     */
    protected String[] needPermissions={
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
            };

    /**
     * Starts MainActivity from the given context with a plain explicit intent that has no extras
     * or flags.
     */
    public static void show(Context context){
        context.startActivity(new Intent(context,MainActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registered in onCreate, so it is released here.
        mylocalBroadcastManager.unregisterReceiver(myBroadcastReceiver);
    }

    /**
     * Returns the current time in milliseconds as text, prefixed by type when one is given; for
     * example type "img" at time 1000 gives "img1000", and null gives "1000".
     */
    private String buildTransaction(final String type) {

        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Kept as fields so onDestroy can unregister the same receiver instance through the same
     * manager that onCreate used.
     */
    MyBroadcastReceiver myBroadcastReceiver;LocalBroadcastManager mylocalBroadcastManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化Fresco。
        Fresco.initialize(this);
        // Fresco is initialized just above, before the layout is inflated, so any Fresco views in
        // activity_main find it ready.
        setContentView(R.layout.activity_main);
        // Registers this activity with ActivityCollector, the same collector whose exit()
        // onBackPressed calls.
        ActivityCollector.getInstance().addActivity(this);

        Log.i("MainActivity","新建MainActivity");
        // The push SDK is started with the application context rather than the activity, using
        // GTService as its service and MyIntentService for push intents; both calls run each time
        // this activity is created.
        PushManager.getInstance().initialize(this.getApplicationContext(), GTService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), MyIntentService.class);
        // On API 21 and up the content is laid out under a transparent status bar; the
        // light-status-bar flag, honoured from API 23, draws dark icons over light content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明状态栏，内容延伸到状态栏下方
            View decorView = getWindow().getDecorView();
            Window window = getWindow();
            // The translucent flags are cleared first, because while they are set the colour given
            // to setStatusBarColor is not applied.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            int option =  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            // The window must draw system bar backgrounds for the transparent colour set next to
            // take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        mylocalBroadcastManager=LocalBroadcastManager.getInstance(this);
        myBroadcastReceiver=new MyBroadcastReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction(ACTION_TYPE_THEAD);
        mylocalBroadcastManager.registerReceiver(myBroadcastReceiver,filter);
        // Views and tabs are built before permissions are requested; the request only shows the
        // system dialog and does not block the rest of onCreate.
        initWidght();
                /*在onCreate中直接进行这个动态权限的请求操作*/
        ActivityCompat.requestPermissions(this,needPermissions,0);
        // Any exception while building or sending the two cards is printed and swallowed so
        // onCreate still finishes; for example a stored sex of "x" makes Integer.valueOf throw
        // NumberFormatException and lands here.
        try {
            //上传自己的信息。然后。
            final UserCard card=new UserCard();
            // The login token is sent as the card id and the push id as its desc.
            card.setId(Account.getToken());
            card.setLocation(Account.getLocation());
            // Users who signed up by phone keep no sex in Account: they registered with "0".
            card.setSex(Integer.valueOf(TextUtils.isEmpty(Account.getSex())?"0":Account.getSex()));
            card.setDesc(Account.getPushId());
            // Both callbacks are empty, so the outcome of the location upload is ignored.
            CreateHelper.setlocation(card, new Dataresource.Callback<UserCard>() {
                @Override
                public void ondatafail(int code) {

                }

                @Override
                public void ondataload(UserCard usercard) {

                }
            });

            // Only the school name is sent; the name field of the returned card carries the
            // answer.
            final UniversityCard card1=new UniversityCard();
            card1.setName(Account.getSchool());
            CreateHelper.checkopen(card1, new Dataresource.Callback<UniversityCard>() {
                @Override
                public void ondatafail(int code) {

                }

                @Override
                public void ondataload(UniversityCard universityCard) {
                    // A returned name of "no" shows a long toast saying the school is not yet
                    // covered; any other name shows nothing.
                    if(universityCard.getName().equals("no")){
                        Toast.makeText(MainActivity.this,"对不起，本平台暂未拓展您所在学校，请期待！",Toast.LENGTH_LONG).show();
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

//手动写一个广播类

    public class MyBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is matched with string equality, so it must equal ACTION_TYPE_THEAD
            // exactly to be logged.
            String message=intent.getAction();
            switch (message){
                case ACTION_TYPE_THEAD:
                   Log.i("GT","执行了么");
                    break;
            }
        }
    }

    /**
     * Shows a full-screen intro popup unless Account's times flag is already "1", then binds the
     * views, registers the four tabs and opens the home tab. The tabs must be added to naviHelper
     * before the home item is triggered near the end.
     */
    public void initWidght(){

        if(!Account.getTimes().equals("1")){
            // The thread only posts work to the UI thread, which defers showing the popup until
            // the current UI-thread work, including onCreate, has finished.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                View view =View.inflate(MainActivity.this, R.layout.first_popouwindow, null);
                                ImageView mImg_first=view.findViewById(R.id.mImg_first);
                                LinearLayout mLine=view.findViewById(R.id.mLine);
                                //第一个参数为View,第二个参数为宽,第三个参数为高
                                 final PopupWindow mPopu= new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                mPopu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                // Alpha 100 of 255 leaves mLine's background about 39% opaque, so
                                // the screen behind shows through.
                                mLine.getBackground().setAlpha(100);
                                /*设置两个点击事件*/
                                mLine.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Tapping the dimmed area closes the popup without opening
                                        // anything.
                                        mPopu.dismiss();
                                    }
                                });
                                // Tapping the image shows a toast, closes the popup and opens
                                // bringfoodActivity.
                                mImg_first.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                       ToastUtils.show(MainActivity.this,"hello");
                                        /*进入帮拿零食的页面*/
                                       mPopu.dismiss();
                                        Intent intent=new Intent(MainActivity.this,bringfoodActivity.class);
                                        startActivity(intent);
                                    }
                                });

                                // Together these let a touch outside the popup or the back key
                                // dismiss it.
                                mPopu.setOutsideTouchable(true);
                                mPopu.setFocusable(true);
                                if(!mPopu.isShowing()){
                                    // Anchored to the decor view, centred with no offset.
                                    mPopu.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                }

                            }
                        });

                    }catch (Exception e){

                        e.printStackTrace();
                    }
                }
            }).start();
            // The flag is set right after the thread starts, not when the popup is tapped, so
            // later calls skip the popup even if the user never touches it.
            Account.setTimes("1");

        }
        im_searchpic=findViewById(R.id.im_searchpic);
        im_searchpic.setOnClickListener(this);
        // Fragments are placed into lay_container through the support fragment manager, and this
        // activity receives the page-change callbacks.
        naviHelper=new NavgateHelper<>(this,R.id.lay_container,this,getSupportFragmentManager());
        impro=findViewById(R.id.im_portrait);
        mLayAppbar=findViewById(R.id.appbar);
        searchView=findViewById(R.id.mysearch);
        mTitle=findViewById(R.id.txt_title);
        mContainer=findViewById(R.id.lay_container);
        mNavigation=findViewById(R.id.navigation);
        try {
            // A Glide failure while loading the portrait is printed and swallowed so the rest of
            // the setup still runs.
            Glide.with(this).load(Account.getPhoto()).into(impro);

        }catch (Exception e){
            e.printStackTrace();
        }
        im_search=findViewById(R.id.im_search);
        im_search.setOnClickListener(this);
        // Each menu id is paired with a fragment class and a string resource id; that id is the
        // extern that OnPageChangedListener later hands to mTitle.
        naviHelper.add(R.id.action_home, new NavgateHelper.Struct<>(newhomefragment.class, R.string.action_main));
        naviHelper.add(R.id.action_shop, new NavgateHelper.Struct<>(shangjinplatform.class, R.string.action_help));
        naviHelper.add(R.id.action_meet, new NavgateHelper.Struct<>(Pencilfragment.class, R.string.action_meet));
        naviHelper.add(R.id.action_explore, new NavgateHelper.Struct<>(ExproleFragment.class, R.string.action_explore));
        mNavigation.setOnNavigationItemSelectedListener(this);
        impro.setOnClickListener(this);
        Menu menu = mNavigation.getMenu();
        // Fires the home menu action only after the tabs are added and the listener is set above,
        // so the home tab is opened at start.
        menu.performIdentifierAction(R.id.action_home,0);
        searchView.setQueryHint("黑色星期五，买就返红包");
        // The search view starts collapsed to its icon until im_searchpic is tapped.
        searchView.setIconifiedByDefault(true);
        searchView.setMinimumWidth(100);
        searchView.setIconified(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens the QR scanner with its bottom bar and album picker shown; the result returns
            // to onActivityResult under REQUEST_CODE_SCAN.
            case R.id.im_search:
                Intent intent = new Intent(this, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setShowbottomLayout(true);
                config.setShowAlbum(true);
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, CommonData.REQUEST_CODE_SCAN);
                break;
            case R.id.im_portrait:
                Intent intent1=new Intent(this, SchoolChangeActivity.class);
                startActivity(intent1);
                break;
            // Swaps the icon for the search view, then falls into default, which only breaks.
            case R.id.im_searchpic:
                searchView.setVisibility(View.VISIBLE);
                im_searchpic.setVisibility(View.GONE);
            default:
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that returns data is read; the decoded text under "codedContent"
        // is shown in a short toast.
        if (resultCode == RESULT_OK) {
            if (requestCode == CommonData.REQUEST_CODE_SCAN) {
                if (data != null) {
                    String content = data.getStringExtra("codedContent");
                    Toast.makeText(this, content, Toast.LENGTH_SHORT ).show();
                }
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Returns the helper's answer, which tells BottomNavigationView whether to show the item
        // as selected.
        return naviHelper.performClickMenu(menuItem.getItemId());
    }

    @Override
    public void OnPageChangedListener(NavgateHelper.Struct<Integer> newPage, NavgateHelper.Struct<Integer> oldPage) {
        // extern holds the string resource id given in initWidght, so setText resolves it; for
        // example the home tab shows R.string.action_main.
        mTitle.setText(newPage.extern);

    }


    @Override
    public void onBackPressed() {
        // The count is only ever incremented, so the first press just toasts and every later press
        // exits, however much later: press one leaves the count at 1, press two calls exit().
        if(backPressCount>=1){
            ActivityCollector.getInstance().exit();
        }
         backPressCount++;
        Toast.makeText(this,"再按一次退出本程序",Toast.LENGTH_SHORT).show();
    }
}
