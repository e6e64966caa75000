/*
 * Starts a login with a phone number and password through AccountHelper and reports the result to
 * a registered ILogin listener. Empty input returns at once with no call and no callback.
 */
package com.example.han56.smallschool.Control;

import android.text.TextUtils;
import android.util.Log;

import com.example.han56.smallschool.Bean.User;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.LoginModel;
import com.example.han56.smallschool.Utils.AccountHelper;

public class LoginControl implements Dataresource.Callback<User> {

    //实现ILogin接口，即实现loginsuccess和loginfail
    public static ILogin login;

    public void setControl(ILogin login) {
        this.login = login;
    }

    public void setLogin_info(String phoneNumber, String password) {
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(password)) {
            return;
        }
        LoginModel model = new LoginModel(phoneNumber, password);
        AccountHelper.login(model, this);
        // 进行具体的登录功能


    }

    @Override
    public void ondataload(User user) {
        Log.i("数据库数据",user.getName());
        // Both callbacks do nothing until a listener is set.
        if (login != null) {
            login.loginsuccess("成功", true);
        }
    }

    @Override
    public void ondatafail(int code) {
        if (login != null) {
            login.loginfail();
        }
    }


    public interface ILogin {
        void loginsuccess(String info, boolean islogin);

        void loginfail();
    }


}
