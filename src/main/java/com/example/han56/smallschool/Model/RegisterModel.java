/*
 * Holds the account, password and name of a registration. All three are set once in the
 * constructor, and the class has no getters or setters.
 */
package com.example.han56.smallschool.Model;

import com.google.gson.annotations.Expose;

/**
 * 注册请求：帐号、密码和名字
 */
public class RegisterModel {
    @Expose
    private String account;
    @Expose
    private String password;
    @Expose
    private String name;

    public RegisterModel(String account, String password, String name) {
        this.account = account;
        this.password = password;
        this.name = name;
    }
}
