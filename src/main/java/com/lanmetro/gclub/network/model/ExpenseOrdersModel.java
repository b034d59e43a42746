/*
 * Plain holder of one expense order line: private String, int and double fields, each exposed only
 * through a getter and setter pair that neither checks nor converts values.
 */
package com.lanmetro.gclub.network.model;

public class ExpenseOrdersModel {

    /**
     * Names keep their leading capital letters, and accessor names are built from them unchanged,
     * so getCdlsyjid reads Cdlsyjid.
     */
    private String Cdlsyjid;
    private String Cdlinvno;
    private String Cdlgdname;
    /**
     * Declared int, while Cdlcjje is a String and the price fields are doubles; the setters take
     * exactly their field's type, so callers must convert first.
     */
    private int Cdlzkje;
    private String Cdlgdid;
    private String Cdlcjje;
    private String Cdlppcode;
    private String Cdzname;
    private String Cdlmfid;
    /**
     * A double, so a value such as 12.5 is kept with its fraction; when never set it reads 0.0.
     */
    private double Cdlprice;
    private double Cdljf;
    private String Cdlcid;
    private int Cdltrace;
    private int Cdlsl;
    private String Cmname;
    private double Cdlsj;
    private String Cdldate;

    public String getCdlsyjid() {
        return Cdlsyjid;
    }

    /**
     * The parameter has the field's name and hides it, so the this. prefix is what makes the
     * assignment reach the field; every setter in this class uses this pattern.
     */
    public void setCdlsyjid(String Cdlsyjid) {
        this.Cdlsyjid = Cdlsyjid;
    }

    public String getCdlinvno() {
        return Cdlinvno;
    }

    public void setCdlinvno(String Cdlinvno) {
        this.Cdlinvno = Cdlinvno;
    }

    public String getCdlgdname() {
        return Cdlgdname;
    }

    public void setCdlgdname(String Cdlgdname) {
        this.Cdlgdname = Cdlgdname;
    }

    /**
     * An unset int reads as 0, so a zero here cannot tell a missing value from a real zero.
     */
    public int getCdlzkje() {
        return Cdlzkje;
    }

    public void setCdlzkje(int Cdlzkje) {
        this.Cdlzkje = Cdlzkje;
    }

    public String getCdlgdid() {
        return Cdlgdid;
    }

    public void setCdlgdid(String Cdlgdid) {
        this.Cdlgdid = Cdlgdid;
    }

    public String getCdlcjje() {
        return Cdlcjje;
    }

    public void setCdlcjje(String Cdlcjje) {
        this.Cdlcjje = Cdlcjje;
    }

    public String getCdlppcode() {
        return Cdlppcode;
    }

    public void setCdlppcode(String Cdlppcode) {
        this.Cdlppcode = Cdlppcode;
    }

    public String getCdzname() {
        return Cdzname;
    }

    public void setCdzname(String Cdzname) {
        this.Cdzname = Cdzname;
    }

    public String getCdlmfid() {
        return Cdlmfid;
    }

    public void setCdlmfid(String Cdlmfid) {
        this.Cdlmfid = Cdlmfid;
    }

    public double getCdlprice() {
        return Cdlprice;
    }

    public void setCdlprice(double Cdlprice) {
        this.Cdlprice = Cdlprice;
    }

    public double getCdljf() {
        return Cdljf;
    }

    public void setCdljf(double Cdljf) {
        this.Cdljf = Cdljf;
    }

    public String getCdlcid() {
        return Cdlcid;
    }

    public void setCdlcid(String Cdlcid) {
        this.Cdlcid = Cdlcid;
    }

    /**
     * Like Cdlsl and Cdlzkje this is an int, so any fractional input must be rounded or truncated
     * by the caller before setting.
     */
    public int getCdltrace() {
        return Cdltrace;
    }

    public void setCdltrace(int Cdltrace) {
        this.Cdltrace = Cdltrace;
    }

    public int getCdlsl() {
        return Cdlsl;
    }

    public void setCdlsl(int Cdlsl) {
        this.Cdlsl = Cdlsl;
    }

    public String getCmname() {
        return Cmname;
    }

    public void setCmname(String Cmname) {
        this.Cmname = Cmname;
    }

    public double getCdlsj() {
        return Cdlsj;
    }

    public void setCdlsj(double Cdlsj) {
        this.Cdlsj = Cdlsj;
    }

    public String getCdldate() {
        return Cdldate;
    }

    public void setCdldate(String Cdldate) {
        this.Cdldate = Cdldate;
    }
}
