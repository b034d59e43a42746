/*
 * Holds four text values with plain getters and setters and no parsing, so every field stays a
 * String, including the one whose sample is a date-time.
 */
package com.lanmetro.gclub.network.model;

public class ParkNoteModel {
    /**
     * cepaihao : 品混蛋
     * yizhifu : 否
     * tingchechang : 品混蛋
     * ruchangshijian : 2019-05-11 14:20:24
     */

    private String cepaihao;
    /**
     * Sampled as a word rather than a boolean, so any test on it has to compare the text.
     */
    private String yizhifu;
    private String tingchechang;
    /**
     * Date-time held as text; computing a duration from it first needs parsing with a pattern that
     * matches the text.
     */
    private String ruchangshijian;

    public String getCepaihao() {
        return cepaihao;
    }

    public void setCepaihao(String cepaihao) {
        this.cepaihao = cepaihao;
    }

    public String getYizhifu() {
        return yizhifu;
    }

    public void setYizhifu(String yizhifu) {
        this.yizhifu = yizhifu;
    }

    public String getTingchechang() {
        return tingchechang;
    }

    public void setTingchechang(String tingchechang) {
        this.tingchechang = tingchechang;
    }

    public String getRuchangshijian() {
        return ruchangshijian;
    }

    public void setRuchangshijian(String ruchangshijian) {
        this.ruchangshijian = ruchangshijian;
    }
}
