/*
 * User details kept as Strings, except sex, which is an Integer and stays null rather than 0 when
 * unset. location and sex can only be set, id and desc can be both set and read, and name and
 * money can only be read.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

/**
 * 用户信息（位置、性别、余额）
 */
public class UserCard {
    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String location;
    @Expose
    private Integer sex;
    @Expose
    private String money;
    @Expose
    private String desc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getMoney() {
        return money;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
