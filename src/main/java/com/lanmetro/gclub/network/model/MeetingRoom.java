/*
 * Serializable record of a room with a name, images, a regular price and a VIP price, a status, a
 * MAC address and a list of period strings, and no behaviour.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

public class MeetingRoom implements Serializable {
    public String _id;
    public String name;
    public String desc;
    public String image;
    public String image_large;
    public int price;
    public int status;
    public int crts;
    public String mac_addr;
    public int price_vip;
    public String available_at;
    public List<String> periods;
    public String project_id;
}
