package com.lanmetro.gclub.network.model;

/**
 * The attendence and adder spellings match the response keys, so they must stay as written.
 */
public class CheckInRecord {
    public String adder_latitude;
    public String adder_longitude;
    public String address;
    public String attendence_date;
    public long attendence_time;
    /**
     * Seconds, e.g. 1512612700.
     */
    public long created_at;
    public String device_info;
    public String id;
    public String mobile;
    public String name;

    /*
    [{
        "attendence_date": "2017-12-07",
        "attendence_time": "10:10:10",
        "address": "",
        "adder_longitude": "",
        "adder_latitude": "",
        "created_by": "",
        "created_at": 1512612700,
        "updated_by": "",
        "id": 1,
        "name": "张三",
        "device_info": "iphone 7",
        "orgunitid": "0231",
        "organizno": "10723940"
    }]
     */
}
