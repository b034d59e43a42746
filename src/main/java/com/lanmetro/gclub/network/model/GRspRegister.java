/*
 * Extends GBaseRsp with an int return code, a message and two more text values, all exposed
 * through plain accessors.
 */
package com.lanmetro.gclub.network.model;

public class GRspRegister extends GBaseRsp {

    private int O_ret;
    private String O_retmsg;
    private String o_Cid;
    private String o_Cardtype;



    public int getO_ret() {
        return O_ret;
    }

    /**
     * Here and in setO_retmsg the parameter differs from the field only in case, so the bare
     * assignment reaches the field; renaming the parameter to the field's spelling would make it
     * assign to itself.
     */
    public void setO_ret(int o_ret) {
        O_ret = o_ret;
    }

    public String getO_retmsg() {
        return O_retmsg;
    }

    public void setO_retmsg(String o_retmsg) {
        O_retmsg = o_retmsg;
    }

    public String getO_Cid() {
        return o_Cid;
    }

    public void setO_Cid(String o_Cid) {
        this.o_Cid = o_Cid;
    }

    public String getO_Cardtype() {
        return o_Cardtype;
    }

    public void setO_Cardtype(String o_Cardtype) {
        this.o_Cardtype = o_Cardtype;
    }
}
