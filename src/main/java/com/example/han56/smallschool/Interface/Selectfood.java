package com.example.han56.smallschool.Interface;

public interface Selectfood {
    /**
     * Called with the selected food's id and address.
     */
    void addfood(String id, String address);
}
