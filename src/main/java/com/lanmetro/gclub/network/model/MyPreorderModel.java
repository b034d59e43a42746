/*
 * Serializable order record holding totals, payer and contact data and a goods list; each
 * GoodsEntity carries its own fee, quantity and begin and end times.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

public class MyPreorderModel implements Serializable {

    /**
     * These three constants name service kinds as strings; nothing in this class compares against
     * them.
     */
    public static final String MEETING_ROOM = "meeting_room";
    public static final String FITNESS_CENTER = "fitness_center";
    public static final String WORK_STATION = "work_station";

    public String userid;
    public String username;
    public int fee;
    public int total_fee;
    public int total_num;
    public String order_time;
    public String orderid;
    public String _id;
    public int status;
    public String pay_id;
    public String project_id;
    public int pay_type;
    public String contact_name;
    public String contact_number;
    /**
     * invoice and leave_msg are typed Object, so their runtime type depends on whatever the
     * deserializer builds for them.
     */
    public Object invoice;
    public Object leave_msg;
    public List<GoodsEntity> goods;

    public static class GoodsEntity implements Serializable {
        public String goodsid;
        public String name;
        public int fee;
        public int num;
        public long begin;
        public long end;
    }
}
