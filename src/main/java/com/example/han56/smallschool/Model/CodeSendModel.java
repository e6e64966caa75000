package com.example.han56.smallschool.Model;

import com.google.gson.annotations.Expose;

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
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCode() {
        return code;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
