/*
 * Extends Glide's AppGlideModule without overriding anything, so Glide's defaults apply.
 */
package com.example.han56.smallschool.Utils;

import com.bumptech.glide.module.AppGlideModule;

public class CustomGlide extends AppGlideModule {
}
