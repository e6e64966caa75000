/*
 * Collects app-wide constants: the mobile number pattern, request codes for activity results, type
 * and payment flag strings, and the server base URL. It also holds object-storage settings for
 * image upload and the upload size limit. The pattern accepts 11 digits that start with 1 and have
 * a second digit from 3 to 9, as in 13812345678. The limit 880640 equals 860 × 1024.
 */
package com.example.han56.smallschool.Set;

public class CommonData {
    //用于判断手机号码是否合理
    public static String REGEX_MOBILE = "[1][3-9][0-9]{9}$";
    //用于上传图片
    public static final int REQUEST_CODE_CHOOSE = 112;
    //二维码图片
    public static int REQUEST_CODE_SCAN = 10000;
    //上交入户
    public static int REQUEST_CODE_UP = 121;
    //拿走包裹
    public static int REQUEST_CODE_DOWN = 122;
    //用于设置学院
    public static final int REQUEST_COLLEGE = 123;
    //用于设置银行卡
    public static int REQUEST_CODE_BANK = 125;
    /**
     * The request codes 112, 121 to 125 and 10000 all differ from one another, which a result
     * handler needs in order to tell the requests apart.
     */
    public static final int REQUEST_CODE_FOOD = 124;

    //标识upSchool的构成内容
    public static String TYPE_FOOD = "food";
    public static String TYPE_BOX = "box";
    public static String TYPE_OTHER = "other";
    public static String TYPE_PRESENT = "present";
    //标识goodsShop的种类
    public static String TYPE_SHOP = "shop";

    //用于识别是否已支付
    public static String NO_PAID = "no";
    /**
     * Paid state is kept as one of two strings, "yes" or "no", not as a boolean.
     */
    public static String YES_PAID = "yes";


    //APPurl
    public static String URL = "http://www.campus.example/SmallSchool/api/";
    //OSS图片上传（对象存储的地址与桶，密钥只是占位）
    public static String OSS_ENDPOINT = "http://oss.campus.example";
    public static String OSS_BUCKET = "smallschool";
    public static String OSS_ACCESS_KEY_ID = "placeholder-key-id";
    public static String OSS_ACCESS_KEY_SECRET = "placeholder-key-secret";
    //图片最大限制
    public static long MAX_UPLOAD_IMAGE_LENGTH = 880640;
}
