/*
 * Serializable product record of public fields: ids, names and flags as Strings, prices as
 * doubles, counters as ints, then four custom doubles and four sales counters. HomeProductsModel's
 * Goods list uses this class, while the order models declare their own nested GoodsBean that
 * shadows it there.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;

/**
 * 商品的新model bean
 */
public class GoodsBean implements Serializable {

        public int id;
        public String barcode;
        public String goodsid;
        public String goodslname;
        public String goodsename;
        public String goodsname;
        public String customno;
        public String goodscode;
        public int goodstypeid;
        public String goodsspec;
        public String mnemoniccode;
        public String brandid;
        public String descript;
        public String images;
        public String unitname;
        /**
         * rprice, cprice, sprice and wprice are doubles and keep fractions; cost and adviceprice
         * are ints, so a value such as 9.9 cannot be stored in them.
         */
        public double rprice;
        public String venderid;
        public int managetype;
        public int maxdiscountvalue;
        public int maxdiscountrate;
        public String isauthorizediscount;
        public int sdiscountbear;
        public int wdiscountbear;
        public int priceaccuracy;
        public String issale;
        public String isret;
        public String isvipdiscount;
        public String isorder;
        public String isbatch;
        public String isserialnumber;
        public String isnegativesale;
        public String istermvalidity;
        public int goodsop;
        public String indate;
        public int manamode;
        public double cprice;
        public int cost;
        public double sprice;
        public int saletaxrate;
        public int costtaxrate;
        public int pricerate;
        public String isdimension;
        public int cdiscountbear;
        public String content;
        public int status;
        public String cover_image;
        public String created_at;
        public String updated_at;
        public String categoryid;
        public int goodsstatus;
        public int adviceprice;
        public double wprice; // 微信售价
    /**
     * 自定义属性
     */
    public double cust01;
    public double cust02;
    public double cust03;
    public double cust04;
    public int total_num;// 总购买数量
    public int is_index;// 是否推荐信息
    public int goods_Sales;// 销量
    /**
     * These counters default to 0 when unset, which cannot be told apart from a real zero.
     */
    public int goods_Inventory;// 库存
}
