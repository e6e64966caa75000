package com.example.han56.smallschool.Interface;

/**
 * 选择购买的商店
 */
public interface Selectshop {
    /**
     * Called with the chosen shop's id and name.
     */
    void addshopid(String id, String name);
}
