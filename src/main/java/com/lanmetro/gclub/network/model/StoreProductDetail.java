/*
 * Detail record for one product: price, stock, comment summary, a favorite flag, a list of Spec
 * variants and a list of ImgListBean images. specList, specs and goodsLvPrices are typed Object,
 * so their content is kept untyped.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class StoreProductDetail {
    public String goods_id;
    public String price;
    public double mktprice;
    public String store_id;
    public String thumbnail;
    public String weight;
    public int comment_count;
    public String comment_percent;
    public Object specList;
    public String intro;
    public int have_spec;
    public String name;
    public String sn;
    public String cost;
    public String enable_store;
    public int total_enable_store;
    public Object specs;
    public boolean favorited;
    public int productid;
    public int goods_recommend;
    public int buy_count;
    public String product_id;
    public Object goodsLvPrices;
    public String specsvIdJson;
    public String store;
    public List<Spec> productList;
    public List<ImgListBean> imgList;

    /**
     * One variant with its own product_id, double price, specs text and int stock. isChecked is a
     * boolean carried with the variant.
     */
    public static class Spec {
        public String product_id;
        public double price;
        public String specs;
        public int enable_store;
        public boolean isChecked;
    }

    /**
     * Image entry with several size paths, a sort key and an int isdefault flag.
     */
    public static class ImgListBean {
        public int img_id;
        public String big;
        public String thumbnail;
        public String tiny;
        public String original;
        public int isdefault;
        public int goods_id;
        public int sort;
        public String small;
    }
}
