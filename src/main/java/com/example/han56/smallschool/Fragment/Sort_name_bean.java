package com.example.han56.smallschool.Fragment;

/**
 * HomeFragment只创建它，不读不写任何字段
 */
public class Sort_name_bean {
}
