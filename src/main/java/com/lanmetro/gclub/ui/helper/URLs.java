/*
 * Holds the paths that UIHelper.navigateTo switches on, plus an empty parameter map. A new in-app
 * path needs a constant here and a matching case there.
 */
package com.lanmetro.gclub.ui.helper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 说明：通过协议进行相应界面跳转时URLs实体类
 * <p>需要进行页面跳转，需要在这里面进行信息注册</p>
 */

class URLs implements Serializable {

    /**
     * 首页
     */
    final static String URL_HOME_TAG = "/index";
    /**
     * 个人中心
     */
    final static String URL_PERSIONAL_CENTER_TAG = "/user/center";
    /**
     * 订单列表
     */
    final static String URL_DELIVERY_ORDER_LIST_TAG = "/delivery/order/list";
    /**
     * 电子锁
     */
    final static String URL_GGLOCK_TAG = "/gglock";

    /**
     * Starts empty and is never filled here; getParams returns this same map, so callers can fill
     * it.
     */
    private Map<String, String> mParamsMap;

    URLs() {
        mParamsMap = new HashMap<>();
    }

    public Map<String, String> getParams() {
        return mParamsMap;
    }
}
