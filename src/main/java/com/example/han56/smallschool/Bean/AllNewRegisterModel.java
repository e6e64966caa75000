/*
 * Carries the account fields used by the register, login and phone-binding calls, both to and from
 * the server. Every field is a String, including sex and des, and every field is marked @Expose.
 * account, password, name and sex have setters only, so callers fill them in for a request. id has
 * only a getter, so it can be set only by deserialization or by code inside the class.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

/**
 * 新的注册、登录、绑定手机的请求和结果，des是服务器给的状态
 */
public class AllNewRegisterModel {
    @Expose
    private String id;
    @Expose
    private String token;
    @Expose
    private String account;
    @Expose
    private String password;
    @Expose
    private String name;
    @Expose
    private String phone;
    @Expose
    private String sex;
    @Expose
    private String portrait;
    @Expose
    private String des;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
