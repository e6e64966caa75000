/*
 * A RecyclerView with just the two-argument constructor, which is the one layout XML inflation
 * calls. Its padding and snapping come from BannerScaleHelper.
 */
package com.example.han56.smallschool.Social;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 晒图的横向轮播列表，由BannerScaleHelper负责对齐和缩放
 */
public class BannerRecyclerView extends RecyclerView {
    public BannerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
