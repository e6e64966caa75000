/*
 * Gson fills the card, account and token from the reply JSON through the @Expose fields, and
 * callers read them through the three getters.
 */
package com.example.han56.smallschool.Model;

import com.example.han56.smallschool.Bean.UserCard;
import com.google.gson.annotations.Expose;

/**
 * 登录、注册后服务器返回的帐户信息
 */
public class AccountRspModel {
    @Expose
    private UserCard userCard;
    @Expose
    private String account;
    @Expose
    private String token;

    public UserCard getUserCard() {
        return userCard;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
