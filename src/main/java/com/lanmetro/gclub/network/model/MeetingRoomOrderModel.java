/*
 * Serializable order draft that pairs a MeetingRoom with begin and end times, a period, a date and
 * notes.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;

public class MeetingRoomOrderModel implements Serializable {
    public long begin;
    public long end;
    /**
     * num starts at 1 unless it is overwritten.
     */
    public int num = 1;
    public String period;
    public String date;
    public String invoice;
    public String leave_msg;
    public String user_level;
    public MeetingRoom room;
}
