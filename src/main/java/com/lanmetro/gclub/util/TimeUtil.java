/*
 * Turns Date and epoch values into fixed Chinese-locale text and reads server time strings back
 * into Dates. Each formatter builds a fresh SimpleDateFormat in the device time zone through
 * format(), since that class is not thread-safe. parse() is the single reader, and it feeds the
 * future check, the duration text and getPeriodRange. Durations are rendered by formatSpan, and
 * booking periods become epoch seconds through secondsAt.
 */
package com.lanmetro.gclub.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date formatting and parsing for the app's screens. Server times come as "yyyy-MM-dd HH:mm:ss"
 * text or as epoch seconds.
 */
public class TimeUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String HOUR_MINUTE = "HH:mm";
    /**
     * Tried in order and the first success wins. DateFormat.parse reads only a prefix even when
     * not lenient, so "yyyy-MM-dd" placed first would accept "2019-05-01 09:30" and drop the time.
     */
    private static final String[] PARSE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"
    };
    /**
     * Sunday first, matching Calendar's day order.
     */
    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Matches two H:mm times with an ASCII or full-width colon, separated by any run of
     * non-digits, e.g. "9:00-12:30" or "09：00 至 12：00". Groups 1 to 4 are hour, minute, hour,
     * minute.
     */
    private static final Pattern PERIOD = Pattern.compile("(\\d{1,2})[:：](\\d{2})\\D+(\\d{1,2})[:：](\\d{2})");

    private static String format(String pattern, Date date) {
        // Locale.CHINA fixes the text; the time zone is the device default.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    // ---------------------------------------------------------------- formatting

    /**
     * e.g. "2019-05-01".
     */
    public static String formatDate(Date date) {
        return date == null ? "" : format(DATE, date);
    }

    public static String formatDate(long millis) {
        // millis is epoch milliseconds, not seconds.
        return formatDate(new Date(millis));
    }

    public static String formatTime(long millis) {
        // Gives the date only, e.g. 1556674200000 gives "2019-05-01" in UTC+8.
        return formatDate(millis);
    }

    /**
     * e.g. "2019-05-01 09:30".
     */
    public static String formatDateTime(Date date) {
        return date == null ? "" : format(DATE_TIME, date);
    }

    /**
     * "2019-05-01 09:00~12:00" within one day, else "2019-05-01 09:00~2019-05-02 12:00".
     */
    public static String formatDateTimeRange(long beginMillis, long endMillis) {
        Date begin = new Date(beginMillis);
        Date end = new Date(endMillis);
        // Days are compared through their formatted text, not by millisecond difference, so 23:00
        // to 01:00 the next day counts as two days.
        if (formatDate(begin).equals(formatDate(end))) {
            return formatDateTime(begin) + "~" + format(HOUR_MINUTE, end);
        }
        return formatDateTime(begin) + "~" + formatDateTime(end);
    }

    public static String formatTimeRange(long beginMillis, long endMillis) {
        return formatDateTimeRange(beginMillis, endMillis);
    }

    /**
     * e.g. "2019年5月1日".
     */
    public static String formatChineseDate(Date date) {
        return date == null ? "" : format("yyyy年M月d日", date);
    }

    /**
     * Today's weekday, e.g. "星期三".
     */
    public static String chineseWeekday() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1; Wednesday is 4, which gives
        // WEEKDAYS[3].
        return WEEKDAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Today as "2019年5月1日 星期三".
     */
    public static String formatDateWithWeekday() {
        return formatChineseDate(new Date()) + " " + chineseWeekday();
    }

    public static String formatHourMinute(Date date) {
        return date == null ? "" : format(HOUR_MINUTE, date);
    }

    /**
     * The current clock time, e.g. "09:30:15".
     */
    public static String currentTimeOfDay() {
        return format("HH:mm:ss", new Date());
    }

    /**
     * Today, e.g. "2019-05-01".
     */
    public static String currentTimeDay() {
        return formatDate(new Date());
    }

    /**
     * The same day one month ago, e.g. "2019-04-01".
     */
    public static String lastMonthDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps to the month's last day, so from 2019-03-31 this gives 2019-02-28.
        calendar.add(Calendar.MONTH, -1);
        return formatDate(calendar.getTime());
    }

    // ---------------------------------------------------------------- comparing and spans

    /**
     * True when the given time is still in the future; null or unreadable text gives false.
     */
    public static boolean isFutureDateTime(String dateTime) {
        Date date = parse(dateTime);
        // Compared in milliseconds with the device clock; a time equal to now is not in the
        // future.
        return date != null && date.getTime() > System.currentTimeMillis();
    }

    public static boolean compareToNow(String dateTime) {
        return isFutureDateTime(dateTime);
    }

    /**
     * Duration between two server times, e.g. "2小时15分钟"; "" when either cannot be read.
     */
    public static String spanBetween(String begin, String end) {
        Date from = parse(begin);
        Date to = parse(end);
        if (from == null || to == null) {
            return "";
        }
        // An end before the begin gives a negative span, which formatSpan shows as 0分钟.
        return formatSpan(to.getTime() - from.getTime());
    }

    public static String spanToNow(Date begin) {
        if (begin == null) {
            return "";
        }
        return formatSpan(System.currentTimeMillis() - begin.getTime());
    }

    private static String formatSpan(long millis) {
        // Negative spans clamp to 0 and seconds are dropped. For example, 8,100,000 ms is 135
        // minutes: 0 days, 2 hours and 15 minutes, giving "2小时15分钟".
        long minutes = Math.max(0, millis) / 60000L;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("天");
        }
        if (hours > 0) {
            builder.append(hours).append("小时");
        }
        // Minutes are always written, so a span under one minute gives "0分钟".
        builder.append(mins).append("分钟");
        return builder.toString();
    }

    /**
     * Begin and end (epoch seconds, keys "begin" and "end") of a booking period such as
     * "09:00-12:00" on a date from formatDate; null when either cannot be read.
     */
    public static Map<String, Long> getPeriodRange(String date, String period) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(period)) {
            return null;
        }
        Matcher matcher = PERIOD.matcher(period);
        // The date goes through parse, so epoch digits or text with a time also work; secondsAt
        // replaces the time of day.
        Date day = parse(date);
        // find() takes the first match anywhere in the text, so words around the times are
        // ignored.
        if (day == null || !matcher.find()) {
            return null;
        }
        Map<String, Long> range = new HashMap<>();
        // For example, "2019-05-01" with "09:00-12:00" gives begin 1556672400 and end 1556683200
        // in UTC+8. The end stays on the same date even when it is earlier than the begin.
        range.put("begin", secondsAt(day, matcher.group(1), matcher.group(2)));
        range.put("end", secondsAt(day, matcher.group(3), matcher.group(4)));
        return range;
    }

    private static long secondsAt(Date day, String hour, String minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        // Calendar is lenient by default, so an hour such as 25 rolls into the next day rather
        // than failing. The regex guarantees parseInt sees digits.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minute));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Milliseconds are divided down to epoch seconds.
        return calendar.getTimeInMillis() / 1000L;
    }

    /**
     * Reads "yyyy-MM-dd[ HH:mm[:ss]]" text, or digits as epoch seconds (milliseconds when longer
     * than 11 digits).
     */
    private static Date parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String value = text.trim();
        // Only all-digit text counts as an epoch value; a minus sign or decimal point falls
        // through to the date layouts.
        if (value.matches("\\d+")) {
            long number = Long.parseLong(value);
            // Up to 11 digits are read as seconds and longer values as milliseconds, so
            // "1556672400" and "1556672400000" give the same Date.
            return new Date(value.length() > 11 ? number : number * 1000L);
        }
        for (String pattern : PARSE_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Not lenient, so fields out of range, such as month 13, fail instead of rolling
                // over. Extra text after a matched prefix is still accepted.
                format.setLenient(false);
                return format.parse(value);
            } catch (ParseException e) {
                // Try the next layout.
            }
        }
        // Null when no layout fits.
        return null;
    }
}
