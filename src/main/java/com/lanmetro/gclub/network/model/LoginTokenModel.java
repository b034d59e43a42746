/*
 * Holds a reply of four string fields, o_ret, o_token, o_token2 and o_retmsg, behind plain getters
 * and setters with no logic; o_ret is a String here, while RegisterModel keeps its o_ret as an
 * int.
 */
package com.lanmetro.gclub.network.model;

public class LoginTokenModel {

    private String o_ret;
    private String o_token2;
    private String o_token;
    private String o_retmsg;

    public String getO_token2() {
        return o_token2;
    }

    public void setO_token2(String o_token2) {
        this.o_token2 = o_token2;
    }

    public String getO_token() {
        return o_token;
    }

    public void setO_token(String o_token) {
        this.o_token = o_token;
    }

    public String getO_ret() {
        return o_ret;
    }

    public void setO_ret(String o_ret) {
        this.o_ret = o_ret;
    }

    public String getO_retmsg() {
        return o_retmsg;
    }

    public void setO_retmsg(String o_retmsg) {
        this.o_retmsg = o_retmsg;
    }
}
