/*
 * Holds app-wide settings and a few mutable statics: a page size kept as a String, a delivery fee
 * that stays null until assigned, and a running cart item count that starts at 0. Fixed page URLs
 * and image-style path suffixes sit alongside them.
 */
package com.lanmetro.gclub.config;

public class GlobalConfig {

    //微信
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    //分页的数量
    public static String PAGE_SIZE = "15";
    //配送费, set from the app-init reply
    public static String DELIVERY_FEE;
    //购物车商品数
    public static int car_goods_num = 0;
    //订单详情中的商品行
    public static final int FLAG_ORDER_DETAILS = 1;
    /**
     * Plain numbered codes 1 to 6 that carry no meaning in this class; the code that reads them
     * decides what each one stands for.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    //话题格式化
    public static final String TOPIC_URL_FORMAT = "http://wechat.app.example/exchange.php/Topic/index.html?userId=%s&postId=%d";

    public static final String ABOUT_URL = "http://wechat.app.example/html5/about/index.html";

    //图片路径
    public static final String STYLE_480_PATH = "/style480.png";
    public static final String STYLE_300_PATH = "/style300.png";
    public static final String STYLE_150_PATH = "/style150.png";
    public static final String STYLE_90X90_PATH = "/style90x90.png";
    public static final String STYLE_150X150_PATH = "/style150x150.png";
    public static final String STYLE_300X300_PATH = "/style300x300.png";

}
