/*
 * Holds a return code and a message, both as Strings with plain accessors and no checks.
 */
package com.lanmetro.gclub.network.model;

public class OretModel {

    /**
     * o_ret : 0
     * o_retmsg :
     */

    private String o_ret;
    private String o_retmsg;

    public String getO_retmsg() {
        return o_retmsg;
    }

    public void setO_retmsg(String o_retmsg) {
        this.o_retmsg = o_retmsg;
    }

    public String getO_ret() {
        return o_ret;
    }

    public void setO_ret(String o_ret) {
        this.o_ret = o_ret;
    }

}
