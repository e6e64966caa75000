/*
 * One order, sent to the server for payment or withdrawal and returned with WeChat prepay data.
 * Callers fill the request side through setters: id, token, name, money, banknum and isPaid. They
 * read the reply side through getters: partnerid, prepayid, noncestr, timestamp and sign.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

/**
 * 支付和提现的订单
 */
public class Order {
    @Expose
    private String id;
    @Expose
    private String token;
    @Expose
    private String name;
    @Expose
    private String money;
    @Expose
    private String banknum;
    @Expose
    private String isPaid;
    /**
     * des is the only field with both a getter and a setter; AlipayActivity.requestPay treats the
     * value "200" as success.
     */
    @Expose
    private String des;
    @Expose
    private String partnerid;
    @Expose
    private String prepayid;
    @Expose
    private String noncestr;
    @Expose
    private String timestamp;
    @Expose
    private String sign;

    public void setId(String id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setBanknum(String banknum) {
        this.banknum = banknum;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
