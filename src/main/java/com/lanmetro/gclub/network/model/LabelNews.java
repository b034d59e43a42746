/*
 * Holds one news item and derives two display values from it: the kind depends only on whether url
 * is empty, and time() formats the stored creation seconds as a local date and time.
 */
package com.lanmetro.gclub.network.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class LabelNews implements Serializable {
    public static final String TYPE_CONTENT = "content";
    public static final String TYPE_URL = "url";
    @SerializedName("_id")
    public String id;
    public String title;
    public String detail;
    public String url;
    private long crts;

    public String type() {
        // A null or empty url gives TYPE_CONTENT; any other url gives TYPE_URL.
        return TextUtils.isEmpty(url) ? TYPE_CONTENT : TYPE_URL;
    }

    public String time() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
        // crts holds seconds, and multiplying by 1000 gives the milliseconds that SimpleDateFormat
        // expects, so 1 becomes 1000; crts is a long, so the product does not overflow int.
        return format.format(crts * 1000);
    }
}
