package com.lanmetro.gclub.network.model;

public class CrmUpdateResult {
    /**
     * A string, so compare it with "0", not the int 0.
     */
    public String o_ret; //参数 0成功
    public String o_retmsg; //参数  描述
}
