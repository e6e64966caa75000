package com.example.han56.smallschool.Model;

/**
 * 商品模型。MainModel only passes lists of it along, so it has no fields.
 */
public class ProductModel {
}
