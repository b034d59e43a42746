/*
 * Holds a service record whose two epoch-second timestamps are shown as date strings.
 */
package com.lanmetro.gclub.network.model;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ServiceInfo {
    private long create_time;
    private long enable_time;
    public String code;
    public int status;

    public String start() {
        // Seconds are multiplied by 1000L in long arithmetic to get milliseconds. The result is
        // printed as yyyy.MM.dd in the default locale and time zone.
        return mDateFormat.format(create_time * 1000L);
    }

    public String end() {
        return mDateFormat.format(enable_time * 1000L);
    }

    private static final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
}
