/*
 * Serializable nearby-shop entry with location parts, name, logo, a distance string and a list of
 * product summaries, plus a joined address helper.
 */
package com.lanmetro.gclub.network.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SurroundShopModel implements Serializable {
    public String store_id;
    public String store_province;
    public String store_city;
    public String store_region;
    public String attr;
    public String store_name;
    public String store_logo;
    public String distance;
    public List<Product> goodsList;

    public String getAddress() {
        // As a side effect, empty province, city and region fields are overwritten with empty
        // strings. The four parts are then joined with no separator between them.
        if (TextUtils.isEmpty(store_province)) {
            store_province = "";
        }
        if (TextUtils.isEmpty(store_city)) {
            store_city = "";
        }
        if (TextUtils.isEmpty(store_region)) {
            store_region = "";
        }
        return store_province + store_city + store_region + attr;
    }

    /**
     * Product summary: price and mktprice as strings, three image paths, buy count, order number
     * and tag id.
     */
    public static class Product {
        public String goods_id;
        public String big;
        public String small;
        public String thumbnail;
        public int buy_num;
        public String price;
        public String name;
        public int ordernum;
        public String tag_id;
        public String mktprice;
    }
}
