/*
 * A plain holder for a commodity's id, name, provider name, price and description, each with a
 * getter and a setter. Unlike the server cards here, its fields carry no @Expose annotation. price
 * is a String, so callers must parse it before doing any arithmetic.
 */
package com.example.han56.smallschool.Bean;

/**
 * A commodity, kept in the CommodityBean table and sent by requestComsumer. An OrderBean refers to
 * it by id.
 */
public class CommodityBean {
    /**
     * An int, unlike the String ids of the other beans, so it reads as 0 until it is set.
     */
    private int id;
    private String name;
    private String provider_name;
    private String price;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
