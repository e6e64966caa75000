package com.example.han56.smallschool.Interface;

/**
 * 选择购买的商店
 */
public interface Selectshop {
    /**
     * Called with the chosen good's name and price.
     */
    void addshopid(String name, String price);
}
