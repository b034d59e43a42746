package com.lanmetro.gclub.network.model;

/**
 * Like and comment counts of one post.
 */
public class TzZanCounAndPlCount {

    public String status;
    public String data;
}
