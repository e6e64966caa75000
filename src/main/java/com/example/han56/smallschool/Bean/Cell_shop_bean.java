package com.example.han56.smallschool.Bean;

/**
 * A good, as the shop lists send it and as the local cart (the Cell_shop_bean table) keeps it.
 * Cell_shop_bean_Table reads and writes the package-private fields directly.
 */
public class Cell_shop_bean {
    String id;
    int local;
    String sort;
    String image;
    String pro_name;
    String provider;
    String price;
    String des;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
