/*
 * Extends GBaseRsp with a list of DataBean rows, each a flat record of seventeen fields typed as
 * String, int or double. No logic runs here: values only pass through plain accessors. The outer
 * getter returns the stored list itself, so changes a caller makes through it show up in this
 * object.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class RspBalanceOrdersModel extends GBaseRsp {

    /**
     * Null until set; getData returns this same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing RspBalanceOrdersModel; its field
     * names keep the capitalised spelling of the sample keys.
     */
    public static class DataBean {


        /**
         * Cdlsyjid : 27004
         * Cdlinvno :
         * Cdlgdname : 套餐03
         * Cdlzkje : 0
         * Cdlgdid : 002400240001
         * Cdlcjje : 0.00
         * Cdlppcode : 212400000000
         * Cdzname : POS5
         * Cdlmfid : 0
         * Cdlprice : 18.0
         * Cdljf : 0.0
         * Cdlcid : 2400
         * Cdltrace : 0
         * Cdlsl : 1
         * Cmname :
         * Cdlsj : 18.0
         * Cdldate : 2019-03-23 00:00:00
         */

        private String Cdlsyjid;
        private String Cdlinvno;
        private String Cdlgdname;
        /**
         * Cdlzkje is an int while Cdlcjje below it is a String; the sample gives 0 and 0.00, so
         * code that combines the two must parse one and widen the other.
         */
        private int Cdlzkje;
        private String Cdlgdid;
        private String Cdlcjje;
        private String Cdlppcode;
        private String Cdzname;
        /**
         * Cdlmfid is a String although its sample value is numeric, so compare it with equals, not
         * ==.
         */
        private String Cdlmfid;
        /**
         * Cdlprice, Cdljf and Cdlsj are doubles: 18.0 is exact, but sums of decimal amounts can
         * pick up binary tails; for example, 0.1 + 0.2 evaluates to 0.30000000000000004.
         */
        private double Cdlprice;
        private double Cdljf;
        private String Cdlcid;
        private int Cdltrace;
        /**
         * Cdlsl is an int, so multiplying it by a double price promotes to double; the sample's
         * 18.0 and 1 give 18.0.
         */
        private int Cdlsl;
        private String Cmname;
        private double Cdlsj;
        /**
         * Cdldate keeps the sample's yyyy-MM-dd HH:mm:ss text; zero-padded values of that shape
         * sort chronologically with String.compareTo.
         */
        private String Cdldate;

        public String getCdlsyjid() {
            return Cdlsyjid;
        }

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


}
