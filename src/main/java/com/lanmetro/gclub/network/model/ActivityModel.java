/*
 * Holds one activity row of ActivityListModel; every value is text, and apply carries only the
 * signed-up mobile.
 */
package com.lanmetro.gclub.network.model;

/**
 * One community activity. status "0" means open; apply is the current user's sign-up, if any.
 * Times are text starting with "yyyy-MM-dd".
 */
public class ActivityModel {

    private String id;
    private String name;
    private String content;
    private String address;
    private String images;
    /**
     * The first ten characters hold the day part, so substring(0, 10) yields it.
     */
    private String start_time;
    private String end_time;
    /**
     * Unlike the int status of SignActiveModel rows, this is a String: compare it with
     * equals("0"), and a missing value is null rather than open.
     */
    private String status;
    private ApplyBean apply;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public String getImages() {
        return images;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStatus() {
        return status;
    }

    public ApplyBean getApply() {
        return apply;
    }

    public static class ApplyBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
