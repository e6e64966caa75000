/*
 * One help request, as sent to and received from the server. Every value is a String, including
 * the money fields and flags such as ispaid and userconfirm. Callers can set some fields only,
 * read some only, and both set and read the rest.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

/**
 * 帮助订单（带饭、超市、快递、其他、小礼品）
 */
public class HelpCard {
    @Expose
    private String id;
    @Expose
    private String type;
    /**
     * school and createdtoken have setters only: a caller fills them in for a request but cannot
     * read them back through this class.
     */
    @Expose
    private String school;
    @Expose
    private String createdtoken;
    @Expose
    private String doertoken;
    @Expose
    private String thing;
    @Expose
    private String address;
    @Expose
    private String nameorphone;
    @Expose
    private String boxname;
    @Expose
    private String boxcode;
    /**
     * money, localprice and realpaymoney are Strings, so any sum or comparison on them needs
     * parsing by the caller.
     */
    @Expose
    private String money;
    @Expose
    private String localprice;
    @Expose
    private String realpaymoney;
    /**
     * needbackmoney, needgivesender and own have getters only, so only deserialization or code
     * inside the class can set them.
     */
    @Expose
    private String needbackmoney;
    @Expose
    private String needgivesender;
    @Expose
    private String own;
    /**
     * profit works the other way: it can be set but has no getter.
     */
    @Expose
    private String profit;
    /**
     * ispaid is a String flag with both accessors, while userconfirm and finishtime can only be
     * read.
     */
    @Expose
    private String ispaid;
    @Expose
    private String userconfirm;
    @Expose
    private String finishtime;
    @Expose
    private String attach;
    /**
     * createAt is kept as text, so this class does no date parsing.
     */
    @Expose
    private String createAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setCreatedtoken(String createdtoken) {
        this.createdtoken = createdtoken;
    }

    public String getDoertoken() {
        return doertoken;
    }

    public void setDoertoken(String doertoken) {
        this.doertoken = doertoken;
    }

    public String getThing() {
        return thing;
    }

    public void setThing(String thing) {
        this.thing = thing;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNameorphone() {
        return nameorphone;
    }

    public void setNameorphone(String nameorphone) {
        this.nameorphone = nameorphone;
    }

    public String getBoxname() {
        return boxname;
    }

    public void setBoxname(String boxname) {
        this.boxname = boxname;
    }

    public String getBoxcode() {
        return boxcode;
    }

    public void setBoxcode(String boxcode) {
        this.boxcode = boxcode;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getLocalprice() {
        return localprice;
    }

    public void setLocalprice(String localprice) {
        this.localprice = localprice;
    }

    public String getRealpaymoney() {
        return realpaymoney;
    }

    public void setRealpaymoney(String realpaymoney) {
        this.realpaymoney = realpaymoney;
    }

    public String getNeedbackmoney() {
        return needbackmoney;
    }

    public String getNeedgivesender() {
        return needgivesender;
    }

    public String getOwn() {
        return own;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getIspaid() {
        return ispaid;
    }

    public void setIspaid(String ispaid) {
        this.ispaid = ispaid;
    }

    public String getUserconfirm() {
        return userconfirm;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
}
