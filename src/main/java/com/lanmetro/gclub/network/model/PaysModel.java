package com.lanmetro.gclub.network.model;

/**
 * One payment of an order; payname is the readable pay type.
 */
public class PaysModel {

    private String payname;

    public String getPayname() {
        return payname;
    }
}
