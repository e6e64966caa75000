/*
 * Shows a screen with registration fields and a WeChat login image, and starts WeChat
 * authorisation from it. onCreate creates and registers the IWXAPI, and a tap on the image sends a
 * SendAuth request with the user-info, friend, message and contact scopes. When the activity later
 * gets a new intent carrying openId and accessToken extras, it passes them with refreshToken and
 * scope to UserInfoActivity. The go button and a successful registration from RegisterControl both
 * open LoginorResigster; the register button only logs and shows a toast, and a registration
 * failure does nothing.
 */
package com.example.han56.smallschool.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.han56.smallschool.Activity.LoginorResigster;
import com.example.han56.smallschool.Application;
import com.example.han56.smallschool.Control.RegisterControl;
import com.example.han56.smallschool.Model.RegisterModel;
import com.example.han56.smallschool.R;
import com.example.han56.smallschool.UserInfoActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatLoginActivity extends AppCompatActivity implements RegisterControl.Register<RegisterModel>, View.OnClickListener {
    private static final String TAG = "SendToWXActivity";

    private static final int THUMB_SIZE = 150;
    TextView gobutton;


    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    private IWXAPI api;
    EditText password;
    private String user_openId;
    private String accessToken;
    private String refreshToken;
    private String scope;
    Button button_register;
    EditText phone;
    EditText major;
    RegisterControl control;
    Context context;
    private int mTargetScene = 0;
    ProgressBar progressBar;

    ImageView wechatlogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat_login);
        // The API object is created and registered before initView wires the click listeners, so
        // the login image can use it as soon as it is tapped.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        initView();
    }
    private void initView(){
        progressBar=(ProgressBar)findViewById(R.id.progressbar);
        gobutton=(TextView)findViewById(R.id.go_button);
        button_register=(Button) findViewById(R.id.button_register);
        phone=(EditText)findViewById(R.id.college);
        password=(EditText)findViewById(R.id.password);
        // Passing this to setRegister makes RegisterControl call back registerSuccessful and
        // registerFail on this activity.
        control=new RegisterControl();
        major=(EditText)findViewById(R.id.major);
        control.setRegister(this);
        button_register.setOnClickListener(this);
        gobutton.setOnClickListener(this);

        wechatlogin=(ImageView)findViewById(R.id.wechatlogin);
        wechatlogin.setOnClickListener(this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        user_openId = intent.getStringExtra("openId");
        accessToken = intent.getStringExtra("accessToken");
        refreshToken = intent.getStringExtra("refreshToken");
        scope = intent.getStringExtra("scope");
        // Without both openId and accessToken the user is told to get access first and no screen
        // is opened; refreshToken and scope may still be null when passed on.
        if (user_openId == null || accessToken == null) {
            Toast.makeText(this, "请先获取access", Toast.LENGTH_LONG).show();
            return;
        }
        Intent i = new Intent(this, UserInfoActivity.class);
        i.putExtra("openId", user_openId);
        i.putExtra("accessToken", accessToken);
        i.putExtra("refreshToken", refreshToken);
        i.putExtra("scope", scope);
        // Shows the openId and then the scope as two toasts before UserInfoActivity is opened.
        Application.showToast(user_openId);
        Application.showToast(scope);
        startActivity(i);
    }

    @Override
    public void registerSuccessful(RegisterModel result) {
        Intent intent=new Intent(this, LoginorResigster.class);
        startActivity(intent);
    }

    @Override
    public void registerFail(String register_question) {

    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs, but each view has one id, so a single click matches at most
        // one branch.
        if(view.getId()==R.id.button_register) {
            Log.i("RegisterFragment","在处理点击事件");
            Toast.makeText(this,"正在点击",Toast.LENGTH_SHORT).show();

        }
        if(view.getId()==R.id.go_button){
            Intent intent=new Intent(this, LoginorResigster.class);
            startActivity(intent);
        }
        if(view.getId()==R.id.wechatlogin){
            Log.i("RegisterFragment","在处理点击事件");
            String scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";

            if (scope.length() == 0) {
                scope = "snsapi_userinfo";
            }

            SendAuth.Req req = new SendAuth.Req();
            req.scope = scope;
            // The state value is sent with the request as given and is not checked anywhere here.
            req.state = "none";

            api.sendReq(req);
        }

    }
}
