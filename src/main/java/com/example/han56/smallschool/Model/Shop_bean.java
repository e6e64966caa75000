/*
 * Holds a shop name in a public field, also exposed through a getter and a setter.
 */
package com.example.han56.smallschool.Model;

/**
 * 商店模型
 */
public class Shop_bean {

    public String shop_name;
    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }


}
