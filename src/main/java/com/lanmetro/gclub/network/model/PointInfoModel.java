/*
 * Has the same six names as PointHistoryRecord, but capitalised, and has no Str variants.
 */
package com.lanmetro.gclub.network.model;

public class PointInfoModel {

    public String Cdlbillno;
    public String Cdldate;
    public double Cdlcurjffs;
    public String Cdlmkt;
    public String Cdlmemo;
    public double Cdltotjfye;
}
