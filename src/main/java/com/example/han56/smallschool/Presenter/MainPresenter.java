/*
 * Holds the product list delivered through the model callback and hands it to the main view on
 * request. successful only stores the list, and nothing reaches the view until getProduct is
 * called.
 */
package com.example.han56.smallschool.Presenter;

import com.example.han56.smallschool.Bean.Cell_shop_bean;
import com.example.han56.smallschool.Interface.IMainActivity;
import com.example.han56.smallschool.Interface.ModelCallBack;

import java.util.List;

public class MainPresenter implements ModelCallBack<List<Cell_shop_bean>> {
    public List<Cell_shop_bean> productModels;
    public IMainActivity iMainActivity;

    public MainPresenter(IMainActivity iMainActivity) {
        this.iMainActivity = iMainActivity;
    }

    @Override
    public void successful(List<Cell_shop_bean> productModels) {
        this.productModels = productModels;
    }

    /**
     * Passes the list from the latest successful call, or null if none has arrived yet.
     */
    public void getProduct() {
        iMainActivity.showList(productModels);
    }
}
