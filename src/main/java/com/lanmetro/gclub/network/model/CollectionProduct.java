/*
 * Favorited product with its name, three image sizes, descriptions, prices held as strings that
 * need parsing before arithmetic, and the favorite and goods ids.
 */
package com.lanmetro.gclub.network.model;

public class CollectionProduct {
    public String name;
    public String small;  // 小图
    public String big;  // 大图
    public String thumbnail;
    public String meta_description;
    public String brief;
    public String price; //销售价格
    public String cost;  // 成本价
    public String mktprice; //市场价
    public String commission; // 有效期，
    public String favorite_id;
    public String store_name; // 使用平台
    public String goods_id;
}
