/*
 * Carries the user and the bind flag of a server reply, filled by Gson through the @Expose fields
 * and read through the two getters.
 */
package com.example.han56.smallschool.Model;

import com.example.han56.smallschool.Bean.ConsumerBean;
import com.google.gson.annotations.Expose;

/**
 * 注册、登录后服务器返回的用户和绑定状态
 */
public class ConsumerRspModel {
    @Expose
    private ConsumerBean user;
    @Expose
    private boolean isBind;

    public boolean isBind() {
        return isBind;
    }

    public ConsumerBean getUser() {
        return user;
    }
}
