/*
 * One history record in which some values appear twice, in a raw form and a Str-suffixed form such
 * as cdldate and cdldateStr; the two numeric fields are doubles.
 */
package com.lanmetro.gclub.network.model;

public class PointHistoryRecord {

    public String cdlbillno;
    public String cdldateStr;
    public String cdldate;
    public String cdlcurjffsStr;
    public String cdlmkt;
    public double cdlcurjffs;
    public String cdlmemo;
    public double cdltotjfye;
}
