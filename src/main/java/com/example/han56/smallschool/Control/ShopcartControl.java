/*
 * Hands a product to ShopHelper and passes the product list that comes back to the IShopcart
 * listener given to the constructor through its loginsuccess method; failures are not passed on.
 */
package com.example.han56.smallschool.Control;

import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Interface.Dataresource;
import com.example.han56.smallschool.Model.ShopHelper;

import java.util.List;

public class ShopcartControl implements Dataresource.Callback<List<Cell_shop_bean>>{

    public interface IShopcart{
        void loginsuccess(List<Cell_shop_bean> product_cart);
        void loginfail();

    }

    public ShopcartControl(IShopcart iShopcart) {
        this.iShopcart = iShopcart;

    }

    public void setShopcart(Cell_shop_bean products) {

        //调用model层进行数据转换  网络访问，
        ShopHelper.productbean(products,this);
    }

    @Override
    public void ondatafail(int code) {

    }

    @Override
    public void ondataload(List<Cell_shop_bean> cell_shop_beans) {
        // Keeps the latest list before handing it over, replacing any earlier one.
        cell_shop = cell_shop_beans;
        iShopcart.loginsuccess(cell_shop);
    }


    List<Cell_shop_bean> cell_shop;

    IShopcart iShopcart;

}
