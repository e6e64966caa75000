/*
 * Holds the account and password of a login. They are set together through the second constructor,
 * or one at a time on an instance from the empty one.
 */
package com.example.han56.smallschool.Model;

import com.google.gson.annotations.Expose;

/**
 * 登录请求：帐号和密码
 */
public class LoginModel {
    @Expose
    private String account;
    @Expose
    private String password;

    public LoginModel() {
    }

    public LoginModel(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
