/*
 * Groups a merchant's goods under one sort together with the supplier id. goodsCards is a Set, so
 * its iteration order depends on the Set implementation, and the same GoodsCard object cannot
 * appear twice. id, suppyid, sort and des can only be set.
 */
package com.example.han56.smallschool.Bean;

import com.google.gson.annotations.Expose;
import java.util.Set;

/**
 * 商家的一组商品
 */
public class GoodSet {
    @Expose
    private String id;
    @Expose
    private String suppyid;
    @Expose
    private String sort;
    @Expose
    private String des;
    @Expose
    private Set<GoodsCard> goodsCards;

    public void setId(String id) {
        this.id = id;
    }

    public void setSuppyid(String suppyid) {
        this.suppyid = suppyid;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Set<GoodsCard> getGoodsCards() {
        return goodsCards;
    }

    public void setGoodsCards(Set<GoodsCard> goodsCards) {
        this.goodsCards = goodsCards;
    }
}
