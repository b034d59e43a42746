/*
 * Holds a GBaseRsp response whose data is a list of DataBean records, each a flat set of ints and
 * strings with plain accessors; getData returns the stored list itself, null until set.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class RspPointsModel extends GBaseRsp {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Field names start with a capital C, but JavaBeans lowercases a single leading capital, so
     * getCdltotjfye defines the property cdltotjfye while the field is Cdltotjfye; field-based and
     * property-based mappers see different names.
     */
    public static class DataBean {
        /**
         * Cdltotjfye : 3479
         * Cdlmkt : S00
         * Cdlcurjffs : 0
         * Cdlbillno : S00011623343
         * Cdlmemo : 国旅卡积分累加。
         * Cdldate : 2016-05-01 08:15:20
         */

        private int Cdltotjfye;
        private String Cdlmkt;
        private int Cdlcurjffs;
        private String Cdlbillno;
        private String Cdlmemo;
        /**
         * Kept as raw text, with no parsing or validation of the date.
         */
        private String Cdldate;

        public int getCdltotjfye() {
            return Cdltotjfye;
        }

        public void setCdltotjfye(int Cdltotjfye) {
            this.Cdltotjfye = Cdltotjfye;
        }

        public String getCdlmkt() {
            return Cdlmkt;
        }

        public void setCdlmkt(String Cdlmkt) {
            this.Cdlmkt = Cdlmkt;
        }

        public int getCdlcurjffs() {
            return Cdlcurjffs;
        }

        public void setCdlcurjffs(int Cdlcurjffs) {
            this.Cdlcurjffs = Cdlcurjffs;
        }

        public String getCdlbillno() {
            return Cdlbillno;
        }

        public void setCdlbillno(String Cdlbillno) {
            this.Cdlbillno = Cdlbillno;
        }

        public String getCdlmemo() {
            return Cdlmemo;
        }

        public void setCdlmemo(String Cdlmemo) {
            this.Cdlmemo = Cdlmemo;
        }

        public String getCdldate() {
            return Cdldate;
        }

        public void setCdldate(String Cdldate) {
            this.Cdldate = Cdldate;
        }
    }
}
