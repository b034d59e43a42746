/*
 * Data holder for a store list entry: id, name, logo, attr, int distance and a recommend flag.
 */
package com.lanmetro.gclub.network.model;

public class StoreShop {
    public String store_id;
    public String store_name;
    public String store_logo;
    public String attr;
    public int distance;
    public int store_recommend;
}
