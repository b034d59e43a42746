/*
 * Three int totals, jfAddTotal, jfSubTotal and jfBalance, with no logic.
 */
package com.lanmetro.gclub.network.model;

public class PointDetail {

    public int jfAddTotal;
    public int jfSubTotal;
    public int jfBalance;
}
