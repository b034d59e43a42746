/*
 * Formats and parses dates through one reusable SimpleDateFormat per thread, which each call
 * points at the pattern it passes in.
 */
package cn.dorbeno.pedometer.lib;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class DateFormats {
    /**
     * Holds each thread's own formatter, so parse and format calls on different threads never
     * share one instance.
     */
    private static ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    public static long parseTime(String time, String format){
        // The pattern is set on the per-thread formatter and stays there until the next call
        // changes it. A parse failure leaves 0 as the result.
        getFormatter().applyPattern(format);
        long parseTime = 0L;
        try {
            parseTime = getFormatter().parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parseTime;
    }

    public static String formatNow(String format) {
        getFormatter().applyPattern(format);
        Date date = new Date(System.currentTimeMillis());

        return getFormatter().format(date);
    }

    public static SimpleDateFormat getFormatter() {
        SimpleDateFormat simpleDateFormat = formatCache.get();
        if(simpleDateFormat==null){
            simpleDateFormat = new SimpleDateFormat();
            formatCache.set(simpleDateFormat);
        }
        return simpleDateFormat;
    }

    public static String getYesterday(){

        Calendar calendar=Calendar.getInstance();
        calendar.add(Calendar.DATE,-1);
        Date date=calendar.getTime();
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }
}
