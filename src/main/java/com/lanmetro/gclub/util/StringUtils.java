package com.lanmetro.gclub.util;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * Joins the items in iteration order, e.g. ["12", "34"] with "," gives "12,34"; null gives "".
     */
    public static String join(Iterable<String> items, String separator) {
        StringBuilder builder = new StringBuilder();
        if (items != null) {
            boolean first = true;
            for (String item : items) {
                if (!first) {
                    builder.append(separator);
                }
                first = false;
                builder.append(item);
            }
        }
        return builder.toString();
    }
}
