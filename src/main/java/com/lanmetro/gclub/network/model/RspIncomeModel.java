/*
 * Three string fields, Cdlye, Cdlmoney and Cdldate, with getters and setters; the amounts and the
 * date stay as text, and each setter assigns its capitalised field from a lower-case parameter
 * without this.
 */
package com.lanmetro.gclub.network.model;

public class RspIncomeModel {

    private String Cdlye;
    private String Cdlmoney;
    private String Cdldate;

    public String getCdlmoney() {
        return Cdlmoney;
    }

    public void setCdlmoney(String cdlmoney) {
        Cdlmoney = cdlmoney;
    }

    public String getCdlye() {
        return Cdlye;
    }

    public void setCdlye(String cdlye) {
        Cdlye = cdlye;
    }

    public String getCdldate() {
        return Cdldate;
    }

    public void setCdldate(String cdldate) {
        Cdldate = cdldate;
    }
}
