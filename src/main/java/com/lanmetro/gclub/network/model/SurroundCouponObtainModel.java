/*
 * Result holding an int residualNum and a msg string.
 */
package com.lanmetro.gclub.network.model;

public class SurroundCouponObtainModel {
    public int residualNum;
    public String msg;
}
