/*
 * Cart totals: item count as an int and total amount as a double.
 */
package com.lanmetro.gclub.network.model;

public class CartCount {

    /**
     * count : 6
     * total : 57
     */

    public int count;
    public double total;
}
