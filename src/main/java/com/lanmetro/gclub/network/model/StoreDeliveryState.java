/*
 * Holds delivery carrier details and a list of tracking states. Each state's raw time string is
 * split into a time part and a date part for display.
 */
package com.lanmetro.gclub.network.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class StoreDeliveryState {
    public DeliveryInfo delivery;

    public List<State> express;

    public static class State {
        public String context;

        private String time;

        /**
         * Each State gets its own three formatters. The parser expects yyyy-MM-dd HH:mm:ss in the
         * default locale.
         */
        private final SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault());
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        public String time() {
            try {
                // Parses the raw string and reprints only hours and minutes, so 14:07:09 becomes
                // 14:07. On a ParseException it prints the stack trace and returns an empty
                // string.
                return timeFormat.format(parser.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return "";
        }

        public String date() {
            try {
                // Uses the same parse and fallback, but keeps only the yyyy-MM-dd part.
                return dateFormat.format(parser.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    public static class DeliveryInfo {
        public String logi_name;
        public String logi_no;
    }
}
