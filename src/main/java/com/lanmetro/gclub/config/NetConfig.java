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


}
