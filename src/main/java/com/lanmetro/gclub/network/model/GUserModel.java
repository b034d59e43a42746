/*
 * Serializable member record whose fields are public and also wrapped by getters and setters, so
 * both paths reach the same storage. getWrapName derives a display name, falling back to a fixed
 * label plus the tail of the mobile number when the name is empty.
 */
package com.lanmetro.gclub.network.model;

import android.text.TextUtils;

import java.io.Serializable;

public class GUserModel implements Serializable {

    /**
     * Public fields can be written directly, bypassing the setters, so no setter here can be
     * relied on to see every change.
     */
    public String Cmmemid;
    public String Cmptname;
    /**
     * The only double field; every other field is a String, so an unset value reads 0.0 here but
     * null elsewhere.
     */
    public double Cmczz;
    public String Cmbirthday;
    public String Cmcustid;
    public String Crelation;
    public String Cmname;
    public String Cmsex;
    public String Cmidno;
    public String Cdmmkt;
    public String Ctname;
    public String Cmtotjf;
    public String Cdmmaxdate;
    public String Cdmmindate;
    public String Cmemail;
    public String Cmidtype;
    public String Cmaddr;
    public String Cmmobile1;
    public String Cdmstatus;
    public String Cdmtype;

    public String getCmmemid() {
        return Cmmemid;
    }

    /**
     * Every setter except setCdmtype passes a parameter that hides its field, so this. is required
     * to write the field.
     */
    public void setCmmemid(String Cmmemid) {
        this.Cmmemid = Cmmemid;
    }

    public String getCmptname() {
        return Cmptname;
    }

    public void setCmptname(String Cmptname) {
        this.Cmptname = Cmptname;
    }

    public double getCmczz() {
        return Cmczz;
    }

    public void setCmczz(double Cmczz) {
        this.Cmczz = Cmczz;
    }

    public String getCmbirthday() {
        return Cmbirthday;
    }

    public void setCmbirthday(String Cmbirthday) {
        this.Cmbirthday = Cmbirthday;
    }

    public String getCmcustid() {
        return Cmcustid;
    }

    public void setCmcustid(String Cmcustid) {
        this.Cmcustid = Cmcustid;
    }

    public String getCrelation() {
        return Crelation;
    }

    public void setCrelation(String Crelation) {
        this.Crelation = Crelation;
    }

    public String getCmname() {
        return Cmname;
    }

    /**
     * Uses Cmname unless it is null or empty; otherwise joins "会员" with Cmmobile1 from index 7 on,
     * e.g. "12345678901" gives "会员8901". In that case Cmmobile1 must be non-null and at least 7
     * characters long, or substring throws; a 7-character number gives just "会员".
     */
    public String getWrapName() {
        return TextUtils.isEmpty(Cmname) ? "会员" + getCmmobile1().substring(7) : Cmname;
    }

    public void setCmname(String Cmname) {
        this.Cmname = Cmname;
    }

    public String getCdmtype() {
        return Cdmtype;
    }

    /**
     * The lower-case parameter name differs from the field, so plain assignment reaches the field
     * without this.
     */
    public void setCdmtype(String cdmtype) {
        Cdmtype = cdmtype;
    }

    public String getCmsex() {
        return Cmsex;
    }

    public void setCmsex(String Cmsex) {
        this.Cmsex = Cmsex;
    }

    public String getCmidno() {
        return Cmidno;
    }

    public void setCmidno(String Cmidno) {
        this.Cmidno = Cmidno;
    }

    public String getCdmmkt() {
        return Cdmmkt;
    }

    public void setCdmmkt(String Cdmmkt) {
        this.Cdmmkt = Cdmmkt;
    }

    public String getCtname() {
        return Ctname;
    }

    public void setCtname(String Ctname) {
        this.Ctname = Ctname;
    }

    public String getCmtotjf() {
        return Cmtotjf;
    }

    public void setCmtotjf(String Cmtotjf) {
        this.Cmtotjf = Cmtotjf;
    }

    public String getCdmmaxdate() {
        return Cdmmaxdate;
    }

    public void setCdmmaxdate(String Cdmmaxdate) {
        this.Cdmmaxdate = Cdmmaxdate;
    }

    public String getCdmmindate() {
        return Cdmmindate;
    }

    public void setCdmmindate(String Cdmmindate) {
        this.Cdmmindate = Cdmmindate;
    }

    public String getCmemail() {
        return Cmemail;
    }

    public void setCmemail(String Cmemail) {
        this.Cmemail = Cmemail;
    }

    public String getCmidtype() {
        return Cmidtype;
    }

    public void setCmidtype(String Cmidtype) {
        this.Cmidtype = Cmidtype;
    }

    public String getCmaddr() {
        return Cmaddr;
    }

    public void setCmaddr(String Cmaddr) {
        this.Cmaddr = Cmaddr;
    }

    /**
     * Also feeds getWrapName's fallback, so its length matters whenever the name is empty.
     */
    public String getCmmobile1() {
        return Cmmobile1;
    }

    public void setCmmobile1(String Cmmobile1) {
        this.Cmmobile1 = Cmmobile1;
    }

    public String getCdmstatus() {
        return Cdmstatus;
    }

    public void setCdmstatus(String Cdmstatus) {
        this.Cdmstatus = Cdmstatus;
    }
}
