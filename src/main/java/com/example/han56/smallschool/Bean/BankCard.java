/*
 * A bank card record in which every field is a String. userId, holdname and des can only be set,
 * while name and banknum can be both set and read, so only those two can be read back from an
 * instance.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

/**
 * 银行卡
 */
public class BankCard {
    @Expose
    private String userId;
    @Expose
    private String name;
    @Expose
    private String holdname;
    @Expose
    private String banknum;
    @Expose
    private String des;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHoldname(String holdname) {
        this.holdname = holdname;
    }

    public String getBanknum() {
        return banknum;
    }

    public void setBanknum(String banknum) {
        this.banknum = banknum;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
