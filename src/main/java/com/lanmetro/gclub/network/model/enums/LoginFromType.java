/*
 * Integer codes 0 to 5 recording where a login was started from: general use, after logout, app
 * launch, trading buy or chat, or the user centre.
 */
package com.lanmetro.gclub.network.model.enums;

public interface LoginFromType {
    //是普通通用的登录
    final static int FROM_GENERAL = 0;
    //是登出后再登录的
    final static int FROM_QUIT_LOGIN = 1;
    //是从启动页过来的
    final static int FROM_APP_START = 2;
    //是从我的公开售卖商品点击购买按钮来的
    final static int FROM_TRADING_BUY_NOW = 3;
    //是从交易点击联系ta 来的
    final static int FROM_TRADING_CHAT = 4;
    //是从个人中心过去的
    final static int FROM_USER_CENTER = 5;
}
