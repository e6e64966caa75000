/*
 * View contract through which the main screen receives a list of shop beans to show.
 */
package com.example.han56.smallschool.Interface;

import com.example.han56.smallschool.Bean.Cell_shop_bean;

import java.util.List;

/**
* 主界面
*/
public interface IMainActivity {
    void showList(List<Cell_shop_bean> cellRestItemBeanList);
}
