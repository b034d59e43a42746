/*
 * Flat data holder for one store product listing: ids, names, stock and sale counters, price
 * strings, point values, image paths and store branding. Most ids and prices are strings, counts
 * are ints, and create_time and last_modify are longs.
 */
package com.lanmetro.gclub.network.model;

public class StoreProduct {
    public String cat_id;
    public String goods_id;
    public String goods_type;
    public String name;
    public String weight;
    public String type_id;
    public String params;
    public String specs;
    public String product_id;
    public String store;
    public int point;
    public String sn;
    public int view_count;
    public int buy_count;
    public String brand_id;
    public int disabled;
    public int sord;
    public String unit;
    public String store_id;
    public String price;
    public String mktprice;
    public String intro;
    public String original;
    public String small;
    public String big;
    public int market_enable;
    public String price_with_most_point;
    public String most_point;
    public String brief;
    public int goods_recommend;
    public String store_name;
    public String store_logo;

    public long create_time;
    public long last_modify;
    public String thumbnail;
}
