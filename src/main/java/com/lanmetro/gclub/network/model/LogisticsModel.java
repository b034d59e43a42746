package com.lanmetro.gclub.network.model;

/**
 * One step of a parcel's tracking trail: when it happened and what happened.
 */
public class LogisticsModel {

    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
