/*
 * Plain data holder for a shop product: ids, name, float prices, image paths and counts, with no
 * behavior.
 */
package com.lanmetro.gclub.network.model;

public class ShopDetailProduct {
    public String goods_id;
    public String tag_id;
    public String name;
    public float price;
    public float mktprice;
    public String big;
    public String small;
    public String thumbnail;
    public int ordernum;
    public int buy_num;
}
