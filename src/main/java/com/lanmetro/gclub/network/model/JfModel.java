package com.lanmetro.gclub.network.model;

/**
 * One points rule: rate is how many points one yuan is worth.
 */
public class JfModel {

    private float rate;

    public float getRate() {
        return rate;
    }
}
