/*
 * Serializable project record whose services field groups three nested service objects; the
 * meeting-room entry is declared inline here and holds only an int status.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;

public class OfficeProjectModel implements Serializable {
    public String _id;
    public String name;
    public String title;
    public String addr;
    public String image;
    public int status;
    public String desc;
    public ServicesEntity services;

    /**
     * ServicesEntity and MeetingRoomEntity implement Serializable so that Java serialization of a
     * project can reach them through its fields.
     */
    public static class ServicesEntity implements Serializable {
        public WorkStationModel work_station;
        public MeetingRoomEntity meeting_room;
        public FitnessCenterModel fitness_center;

        public static class MeetingRoomEntity implements Serializable {
            public int status;
        }
    }
}
