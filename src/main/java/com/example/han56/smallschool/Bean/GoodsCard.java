/*
 * One merchant item whose values are all Strings, including price and number. id, good_second and
 * number have getters only, so they are filled only by deserialization or by code inside the
 * class. Name, price, description, photo and sort can also be set by callers.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;

/**
 * 商家的一件商品
 */
public class GoodsCard {
    @Expose
    private String id;
    @Expose
    private String good_name;
    @Expose
    private String good_price;
    @Expose
    private String good_description;
    @Expose
    private String good_second;
    @Expose
    private String number;
    @Expose
    private String photo;
    /**
     * sort has both accessors, so a caller can regroup an item without rebuilding it.
     */
    @Expose
    private String sort;

    public String getId() {
        return id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getGood_price() {
        return good_price;
    }

    public void setGood_price(String good_price) {
        this.good_price = good_price;
    }

    public String getGood_description() {
        return good_description;
    }

    public void setGood_description(String good_description) {
        this.good_description = good_description;
    }

    public String getGood_second() {
        return good_second;
    }

    public String getNumber() {
        return number;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
