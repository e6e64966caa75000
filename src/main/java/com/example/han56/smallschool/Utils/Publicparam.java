/*
 * Holds shared integer codes for login, register, code and left or right shop actions, three
 * home-page cell types, and a helper that rounds a double to two decimal places.
 */
package com.example.han56.smallschool.Utils;

import java.math.BigDecimal;

public class  Publicparam {
    public static final int Login=2004;
    public static final int Register=2005;//注册
    public static final int Code=2006;
    public static final int Left_shop=2007;//点击了左边的按钮
    public static final int Right_shop=2008;//点击了右边的按钮

    public static final int Cell_home_top =0x0000;
    public static final int Cell_home_mid =0x0001;
    public static final int Cell_home_bottom =0x0002;//主页面的三个分类

    /**
     * new BigDecimal(double) takes the exact binary value, so 2.675, which is stored as
     * 2.67499999..., rounds half-up to 2.67 and not 2.68; a null argument throws on unboxing.
     */
    public static Double set_two(Double rawNum) {
        return new BigDecimal(rawNum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }//需要返回一个double类型，他是rawnum的但是保留两位小数位；
}
