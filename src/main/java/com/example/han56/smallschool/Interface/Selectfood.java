package com.example.han56.smallschool.Interface;

public interface Selectfood {
    /**
     * Called with the selected food's name and sort.
     */
    void addfood(String name, String sort);
}
