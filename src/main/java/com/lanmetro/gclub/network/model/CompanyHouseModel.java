package com.lanmetro.gclub.network.model;

/**
 * Only the eight Fccname fields are mapped; the Fdorgno codes and Gcname8 in the notes are
 * dropped.
 */
public class CompanyHouseModel {

    /**
     * Fccname8 : 乔庄
     * Fdorgno8 : 13064050
     * Fccname7 : 新华联
     * Fdorgno7 : 13064006
     * Fccname5 : 北苑家园
     * FdOrgno : 13064080
     * Fccname6 : 西门环宇荟
     * Fdorgno6 : 13064078
     * FdorgNo2 : 10014578
     * Fccname3 : 新通联
     * Fdorgno3 : 13064007
     * Fccname2 : 新秦联
     * Fdorgno2 : 13064005
     * Fccname1 : 常营
     * FdorgNo : 13064001
     * Fccname4 : 石槽
     * Fdorgno4 : 13064004
     * fccname : 北京
     * ffathername : null
     */

    /*"Fdorgno7": "13064006",
      "Gcname8": "毗卢寺",
      "Fccname1": "常营",
      "Fccname2": "新秦联",
      "Fccname3": "新通联",
      "Fccname4": "石槽",
      "Fccname5": "北苑家园",
      "Fccname6": "西门环宇荟",
      "Fccname7": "新华联",
      "Fccname8": "乔庄",*/

    private String Fccname8;
    /**
     * The leading capital F stays so each field matches its response key.
     */
    private String Fccname7;
    private String Fccname5;
    private String Fccname6;
    private String Fccname3;
    private String Fccname4;
    private String Fccname1;
    private String Fccname2;

    /**
     * Accessors follow field order, not numeric order; each only reads or writes its field.
     */
    public String getFccname8() {
        return Fccname8;
    }

    public void setFccname8(String Fccname8) {
        this.Fccname8 = Fccname8;
    }

    public String getFccname7() {
        return Fccname7;
    }

    public void setFccname7(String Fccname7) {
        this.Fccname7 = Fccname7;
    }

    public String getFccname5() {
        return Fccname5;
    }

    public void setFccname5(String Fccname5) {
        this.Fccname5 = Fccname5;
    }

    public String getFccname6() {
        return Fccname6;
    }

    public void setFccname6(String Fccname6) {
        this.Fccname6 = Fccname6;
    }

    public String getFccname3() {
        return Fccname3;
    }

    public void setFccname3(String Fccname3) {
        this.Fccname3 = Fccname3;
    }

    public String getFccname4() {
        return Fccname4;
    }

    public void setFccname4(String Fccname4) {
        this.Fccname4 = Fccname4;
    }

    public String getFccname1() {
        return Fccname1;
    }

    public void setFccname1(String Fccname1) {
        this.Fccname1 = Fccname1;
    }

    public String getFccname2() {
        return Fccname2;
    }

    public void setFccname2(String Fccname2) {
        this.Fccname2 = Fccname2;
    }
}
