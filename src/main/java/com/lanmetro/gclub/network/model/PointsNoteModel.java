/*
 * Bean with the same six capitalised names as PointInfoModel, but its fields are private behind
 * accessors and its two numeric values are floats instead of doubles. Each setter assigns through
 * the bare field name, since its lower-case parameter never shadows the capitalised field.
 */
package com.lanmetro.gclub.network.model;

public class PointsNoteModel {

    /**
     * A float keeps about seven significant digits, so large values hold less precision here than
     * in the double fields of PointInfoModel.
     */
    private float Cdltotjfye;
    private String Cdlmkt;
    private float Cdlcurjffs;
    private String Cdlbillno;
    private String Cdlmemo;
    private String Cdldate;

    public float getCdltotjfye() {
        return Cdltotjfye;
    }

    public void setCdltotjfye(float cdltotjfye) {
        Cdltotjfye = cdltotjfye;
    }

    public String getCdlmkt() {
        return Cdlmkt;
    }

    public void setCdlmkt(String cdlmkt) {
        Cdlmkt = cdlmkt;
    }

    public float getCdlcurjffs() {
        return Cdlcurjffs;
    }

    public void setCdlcurjffs(float cdlcurjffs) {
        Cdlcurjffs = cdlcurjffs;
    }

    public String getCdlbillno() {
        return Cdlbillno;
    }

    public void setCdlbillno(String cdlbillno) {
        Cdlbillno = cdlbillno;
    }

    public String getCdlmemo() {
        return Cdlmemo;
    }

    public void setCdlmemo(String cdlmemo) {
        Cdlmemo = cdlmemo;
    }

    public String getCdldate() {
        return Cdldate;
    }

    public void setCdldate(String cdldate) {
        Cdldate = cdldate;
    }
}
