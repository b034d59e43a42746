package com.lanmetro.gclub.config;

/**
 * Only IMAGE_BASE_URL is final; the other base addresses can be reassigned at runtime.
 */
public class NetConfig {

    //admin服务地址
    public  static String ADMIN_BASE_URL ="http://admin.app.example";
    //图片服务地址
    public static final String IMAGE_BASE_URL = "http://img.media.example/";
    //认筹服务地址
    public static String RESERVE_BASE_URL = "http://203.0.113.1:8083/reserve/";
    public static String BASE_URL = "http://203.0.113.2:8088/";
    //主服务器 (legacy requests), same /v1 paths as the python server
    public static final String gegeAddress = "http://api.shop.club.example";
    //支付服务器 (legacy requests)
    public static final String gegePayAddress = "http://pay.club.example";
    //CRM 命令服务器; commands are gUrl + "cmd/" + number
    public static final String gUrl = "http://crm.club.example/";
    public static final String CRM_BASE_URL = gUrl;
    //CRM access token; callers append "&sno=..."
    public static final String gToken = gUrl + "token?appid=test";
    //mock 服务器
    public static final String mockApiAddress = "http://mock.api.example/";
    //Office 服务器, replaced from /v1/dynamicurl once known
    public static String officeUrl = "http://office.club.example/";
    //游戏服务器, replaced from /v1/dynamicurl once known
    public static String gameDefaultUrl = "http://game.club.example/";


}
