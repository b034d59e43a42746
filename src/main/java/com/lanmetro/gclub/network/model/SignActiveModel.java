/*
 * Serializable page of ActivityItem entries with previous and next cursor strings.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

public class SignActiveModel implements Serializable {
    public String next_cursor;
    public String previous_cursor;
    public List<ActivityItem> activitys;
}
