/*
 * Plain data holder for one entry (an int image value, shop name, sroce text and discount text)
 * that extends DBFlow's BaseModel. Cell_home_bottom_bean_Table reads and writes these fields
 * directly, not through the getters, so they must stay package-visible or public.
 */
package com.example.han56.smallschool.Bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Cell_home_bottom_bean extends BaseModel{
    int image;

    String shop_name;

    String sroce;

    String newDiscount;
    /**
     * Row key: it stays 0 until Cell_home_bottom_bean_Table.updateAutoIncrement stores the key
     * SQLite generates on insert, and that adapter's exists treats 0 or less as never saved.
     */
    public int id;

    public Cell_home_bottom_bean(int image, String shop_name, String sroce, String newDiscount) {
        this.image = image;
        this.shop_name = shop_name;
        this.sroce = sroce;
        this.newDiscount = newDiscount;
    }
    /**
     * Needed by the adapter's newInstance, which creates an empty model and then fills it from a
     * cursor.
     */
    public Cell_home_bottom_bean() {
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getSroce() {
        return sroce;
    }

    public void setSroce(String sroce) {
        this.sroce = sroce;
    }

    public String getNewDiscount() {
        return newDiscount;
    }

    public void setNewDiscount(String newDiscount) {
        this.newDiscount = newDiscount;
    }

}
