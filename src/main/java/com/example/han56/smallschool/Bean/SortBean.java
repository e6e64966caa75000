/*
 * Pairs a category name with an int image value. The only constructor takes both, so each instance
 * starts with both set.
 */
package com.example.han56.smallschool.Bean;

public class SortBean {
    String sort_name;
    int sort_image;
    public SortBean(String sort_name, int sort_image) {
        this.sort_name = sort_name;
        this.sort_image = sort_image;
    }

    public String getSort_name() {
        return sort_name;
    }

    public void setSort_name(String sort_name) {
        this.sort_name = sort_name;
    }

    public int getSort_image() {
        return sort_image;
    }

    public void setSort_image(int sort_image) {
        this.sort_image = sort_image;
    }
}
