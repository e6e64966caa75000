/*
 * Finishes a WeChat sign-in and registers the WeChat user with the app's server. onCreate reads
 * the openId and tokens from the starting intent and, when both the access token and openId exist,
 * asks WeChat whether the token is still valid. MyHandler then chains the replies: an invalid
 * token leads to a refresh, and a valid or refreshed token leads to a profile fetch. The profile
 * is turned into an AllNewRegisterModel and sent through CollegeHelper.newregister, and the
 * server's status code picks the next screen. The token fields are static and shared by onCreate,
 * onNewIntent and the handler.
 */
package com.example.han56.smallschool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.han56.smallschool.Activity.LoginorResigster;
import com.example.han56.smallschool.Activity.MainActivity;
import com.example.han56.smallschool.Activity.SelectSchoolActivity;
import com.example.han56.smallschool.Bean.AllNewRegisterModel;
import com.example.han56.smallschool.Bean.User;
import com.example.han56.smallschool.Control.RegisterControl;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.Account;
import com.example.han56.smallschool.Model.RegisterModel;
import com.example.han56.smallschool.Utils.CollegeHelper;
import com.example.han56.smallschool.uikit.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends Activity implements RegisterControl.Register<RegisterModel>,
        Dataresource.Callback<User> {

    Context context;
    RegisterControl control;
    /**
     * Static, and every request passes this field as its reply target, so it must be set before
     * the first request; a later instance's onCreate replaces it.
     */
    private static MyHandler handler;
    /**
     * These four static fields are overwritten by onNewIntent and by a token refresh, and the
     * profile URLs are built from them.
     */
    private static String openId;
    private static String accessToken;
    private static String refreshToken;
    private static String scope;
    ImageView headimg;
    /**
     * Opened as "SDKOauth" in onCreate; it maps each openid to the password this phone generated
     * for it.
     */
    SharedPreferences preferences;
    private static String TAG = "MicroMsg.UserInfoActivity";
    /**
     * Copied from openId only in onCreate, so a refresh or a new intent never changes which
     * account is registered or which password key is read.
     */
    String openid;

    /**
     * These four callbacks do nothing; the registration result arrives through the anonymous
     * callback in case 4 instead.
     */
    @Override
    public void registerSuccessful(RegisterModel entity) {

    }

    @Override
    public void registerFail(String register_question) {

    }

    @Override
    public void ondataload(User bean) {

    }

    @Override
    public void ondatafail(int errorresionID) {

    }

    /**
     * Each case handles the reply to the request sent with the same number, reading the body as
     * JSON from the "result" bundle entry.
     */
    private class MyHandler extends Handler {
        private final WeakReference<UserInfoActivity> userInfoActivityWR;

        public MyHandler(UserInfoActivity activity) {
            userInfoActivityWR = new WeakReference<UserInfoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int tag = msg.what;
            Bundle data = msg.getData();
            JSONObject jo;
            switch (tag) {

                // Reply to the sns/auth check; errcode 0 means the access token is still accepted.
                case 2:
                    try {
                        jo = new JSONObject(data.getString("result"));
                        int errcode = jo.getInt("errcode");
                        if (errcode == 0) { // token still valid: fetch user info, otherwise refresh it
                            NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId), 4);
                        } else {
                            // The refresh uses the stored refreshToken, and its reply lands in
                            // case 3.
                            NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=%s&grant_type=refresh_token&refresh_token=%s", "YOUR_WECHAT_APP_ID", refreshToken), 3);
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged and nothing further is requested, so
                        // the flow stops on the waiting layout.
                        Log.e(TAG, e.getMessage());
                        break;
                    }
                    break;
                // Reply to the refresh: it replaces the stored tokens and then fetches the profile
                // with the new ones.
                case 3:
                    try {
                        jo = new JSONObject(data.getString("result"));
                        openId = jo.getString("openid");
                        accessToken = jo.getString("access_token");
                        refreshToken = jo.getString("refresh_token");
                        // getString throws if any of these keys is absent, and then the profile
                        // request is never sent.
                        scope = jo.getString("scope");
                        NetworkUtil.sendWxAPI(handler, String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId), 4);
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    }
                    break;
                // Reply to the profile fetch; it builds the registration request.
                case 4:
                    try {
                        jo = new JSONObject(data.getString("result"));

                        String headimgurl = jo.getString("headimgurl");
                        // The photo URL is saved to Account before registration, and the image
                        // bytes are requested under tag 5.
                        Account.setPhoto(headimgurl);
                        NetworkUtil.getImage(handler, headimgurl, 5);
                        // If the nickname arrived as ISO-8859-1 text, getcode returns that name,
                        // getBytes restores WeChat's raw UTF-8 bytes, and decoding them as UTF-8
                        // gives readable text; if it is already proper Chinese text, getcode
                        // returns UTF-8 and the round trip leaves it unchanged.
                        String code = getcode(jo.getString("nickname"));
                        String nickname = new String(jo.getString("nickname").getBytes(code), "utf-8");
                        String sex = jo.getString("sex");
                        String province = "province: " + jo.getString("province");
                        String city = "city: " + jo.getString("city");
                        String country = "country: " + jo.getString("country");
                        final AllNewRegisterModel newRegisterModel = new AllNewRegisterModel();
                            // Each WeChat account gets a random password of its own, kept on this
                            // phone under its openid, so the next WeChat login here sends it again.
                            String password = preferences.getString(openid, null);
                            if (password == null) {
                                password = UUID.randomUUID().toString();
                                preferences.edit().putString(openid, password).apply();
                            }
                            // The account name is the openid, so the server tells a new WeChat
                            // user from a returning one by it.
                            newRegisterModel.setSex(sex);
                            newRegisterModel.setAccount(openid);
                            newRegisterModel.setPassword(password);
                            newRegisterModel.setName(nickname);
                            newRegisterModel.setPortrait(headimgurl);
                            // The sex is stored locally right away, whatever the server replies.
                            Account.setSex(sex);
                            CollegeHelper.newregister(newRegisterModel, new Dataresource.Callback<AllNewRegisterModel>() {
                                @Override
                                public void ondataload(AllNewRegisterModel bean) {
                                    // The server answers with a status code in des; a code not
                                    // listed here, or a failed call, leaves the user on this
                                    // screen.
                                    switch (bean.getDes()){
                                        case "200":
                                            Toast.makeText(UserInfoActivity.this,"信息注册成功",Toast.LENGTH_SHORT).show();
                                            Intent intent=new Intent(UserInfoActivity.this,SelectSchoolActivity.class);
                                            // The "wechat" extra tells the school picker that a
                                            // WeChat registration led here.
                                            intent.putExtra("wechat","ok");
                                            startActivity(intent);
                                            break;
                                        case "201":
                                            Toast.makeText(UserInfoActivity.this,"欢迎回来",Toast.LENGTH_SHORT).show();
                                            Intent intent5=new Intent(UserInfoActivity.this,MainActivity.class);
                                            // For a returning user, the reply's phone field is
                                            // what gets saved as the school.
                                            Account.setSchool(bean.getPhone());
                                            startActivity(intent5);
                                            break;
                                        case "202":
                                            Toast.makeText(UserInfoActivity.this,"服务器繁忙，请重试",Toast.LENGTH_SHORT).show();
                                            // Codes 202, 204 and 205 each show their own message
                                            // and all send the user back to the login-or-register
                                            // screen.
                                            Intent intent2=new Intent(UserInfoActivity.this,LoginorResigster.class);
                                            startActivity(intent2);
                                            break;
                                        case "204":
                                            Toast.makeText(UserInfoActivity.this,"手机配置出现问题",Toast.LENGTH_SHORT).show();
                                            Intent intent3=new Intent(UserInfoActivity.this,LoginorResigster.class);
                                            startActivity(intent3);
                                            break;
                                        case "205":
                                            Toast.makeText(UserInfoActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
                                            Intent intent4=new Intent(UserInfoActivity.this,LoginorResigster.class);
                                            startActivity(intent4);
                                            break;
                                    }
                                }

                                @Override
                                public void ondatafail(int errorresionID) {
                                }
                            });

                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, e.getMessage());
                    }

                    break;
                // Reply to the image request, carried as raw bytes under "imgdata"; a null array
                // is skipped.
                case 5:
                    byte[] imgdata = data.getByteArray("imgdata");
                    if (imgdata != null) {
                        BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static void showToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {   //微信用户 的注册处理。
        super.onCreate(savedInstanceState);
        // Adds this screen to the ActivityCollector singleton.
        ActivityCollector.getInstance().addActivity(this);
        setContentView(R.layout.openwait);
        context = this;
        control=new RegisterControl();
        control.setRegister(this);
        // Must be opened before the first request, because case 4 reads the stored password from
        // it.
        preferences = getSharedPreferences("SDKOauth", MODE_PRIVATE);
        // Assigned before the request below, since that request passes the static field as its
        // reply target.
        handler = new MyHandler(this);
        Intent intent = getIntent();
        openId = intent.getStringExtra("openId");//取出openid
        openid=openId;
        accessToken = intent.getStringExtra("accessToken");
        refreshToken = intent.getStringExtra("refreshToken");
        scope = "scope: " + intent.getStringExtra("scope");
        // Both the token and the openId are needed for the auth URL; otherwise a toast asks for
        // the code first and no request is made.
        if (accessToken != null && openId != null) {
            String url = String.format("https://api.weixin.qq.com/sns/auth?access_token=%s&openid=%s", accessToken, openId);
            NetworkUtil.sendWxAPI(handler, url, 2);
        } else {
            Toast.makeText(context, "请先获取code", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openId = intent.getStringExtra("openId");
        accessToken = intent.getStringExtra("accessToken");
        refreshToken = intent.getStringExtra("refreshToken");
        scope = intent.getStringExtra("scope");
    }

    // Returns the first charset that round-trips the string unchanged, or "" if none does.
    // ISO-8859-1 comes first: NetworkUtil hands the reply as ISO-8859-1 text, whose bytes are the
    // UTF-8 that WeChat sent; text that is already decoded round-trips as UTF-8 and stays as it is.
    private static String getcode(String test) {
        String[] items = new String[]{"ISO-8859-1", "UTF-8", "GB2312", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};

        for (int i = 0; i < items.length; i++) {
            // A charset the runtime does not support throws here, and the empty catch moves on to
            // the next name.
            try {
                // Encoding replaces characters it cannot map with '?', so for Chinese text the
                // ISO-8859-1 round trip does not match and UTF-8 is returned; for "abc" ISO-8859-1
                // matches first.
                if (test.equals(new String(test.getBytes(items[i]), items[i]))) {
                    return items[i];
                }
            } catch (Exception e) {
            }
        }
        return "";
    }
}
