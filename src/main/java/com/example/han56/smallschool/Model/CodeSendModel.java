/*
 * Request body for sending a phone code. The constructor stores the number and draws the code, and
 * setToken can add a token before the body is sent.
 */
package com.example.han56.smallschool.Model;

import com.google.gson.annotations.Expose;

import java.util.Locale;
import java.util.Random;

/**
 * 请求发送手机验证码
 */
public class CodeSendModel {
    @Expose
    private String phoneNumber;
    @Expose
    private String code;
    @Expose
    private String token;

    public CodeSendModel(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        // 六位验证码：随请求发出，CodeFragment 用它核对用户输入
        this.code = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCode() {
        return code;
    }

    /**
     * The token is the one field the constructor leaves unset, so it stays null until this is
     * called.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
