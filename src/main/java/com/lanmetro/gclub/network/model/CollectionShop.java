/*
 * Favorited store record with store id, name, logo, image, province, city, region, phone and
 * creation time, all as strings.
 */
package com.lanmetro.gclub.network.model;

public class CollectionShop {
    public String create_time;
    public String id;
    public String image;
    public String member_id;
    public String store_city;
    public String store_id;
    public String store_logo;
    public String store_name;
    public String store_province;
    public String store_region;
    public String tel;
}
