/*
 * Check-in schedule with start, finish and punch times as strings, plus a nested record holding am
 * and pm values.
 */
package com.lanmetro.gclub.network.model;

public class CheckInScheduleModel {
    public String finish_time;
    public String leavepunch_time;
    public RecordBean record;
    public String start_time;
    public String workpunch_time;

    public static class RecordBean {
        public String am;
        public String pm;
    }
}
