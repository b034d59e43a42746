package com.lanmetro.gclub.network.model;

public class SsoLoginResult {
     /**
     * code : 200
     * msg : success
     * data : {"o_ret":"0","o_retmsg":"登录成功","o_token":null,"o_token2":null}
     * timestamp : 1484550981
     */

    public String code;
    public String msg;
    public DataBean data;
    public String appId;
    public String sign;
    public String ticket;
    /**
     * timestamp is a String, like code, so compare code with equals("200") and parse timestamp
     * before any numeric use.
     */
    public String timestamp;

    public static class DataBean {
        /**
         * o_ret : 0
         * o_retmsg : 登录成功
         * o_token : null
         * o_token2 : null
         */

        public String o_ret;
        public String o_retmsg;
        /**
         * Typed Object, so any JSON value, including null, is kept without a fixed type.
         */
        public Object o_token;
        public Object o_token2;
    }
}
