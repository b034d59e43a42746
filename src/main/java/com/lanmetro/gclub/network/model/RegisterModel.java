/*
 * Reply with an int o_ret, a message string and two more strings, o_cid and o_cardtype, behind
 * plain getters and setters. o_ret is an int here, while LoginTokenModel keeps its o_ret as a
 * String, so the two cannot be compared directly.
 */
package com.lanmetro.gclub.network.model;

public class RegisterModel {

    private int o_ret;
    private String o_retmsg;
    private String o_cid;
    private String o_cardtype;

    public int getO_ret() {
        return o_ret;
    }

    public void setO_ret(int o_ret) {
        this.o_ret = o_ret;
    }

    public String getO_retmsg() {
        return o_retmsg;
    }

    public void setO_retmsg(String o_retmsg) {
        this.o_retmsg = o_retmsg;
    }

    public String getO_cid() {
        return o_cid;
    }

    public void setO_cid(String o_cid) {
        this.o_cid = o_cid;
    }

    public String getO_cardtype() {
        return o_cardtype;
    }

    public void setO_cardtype(String o_cardtype) {
        this.o_cardtype = o_cardtype;
    }
}
