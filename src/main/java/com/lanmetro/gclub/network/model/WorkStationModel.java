package com.lanmetro.gclub.network.model;

import java.io.Serializable;

/**
 * The shared-desk service of a project, also used as the desk order being filled in. price is in
 * cents per desk per day; begin and end are epoch seconds, 0 until chosen.
 */
public class WorkStationModel implements Serializable {

    public String name;
    public String desc;
    public String image;
    public int price;
    /**
     * 0 means the service is open.
     */
    public int status;

    // 以下为下单时填写
    public String projectId;
    public int orderNumber = 1;  // 预定份数
    public long begin;
    public long end;
    public int days;
    public String invoice;
    public String leave_msg;
}
