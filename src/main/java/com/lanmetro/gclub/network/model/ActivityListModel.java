package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * One page of activities; next_cursor asks for the following page.
 */
public class ActivityListModel {

    private List<ActivityModel> activitys;
    private String next_cursor;

    public List<ActivityModel> getActivitys() {
        return activitys;
    }

    public String getNext_cursor() {
        return next_cursor;
    }
}
