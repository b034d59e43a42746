/*
 * Detail of one goods order in three parts: an OrderBean header with its ShopBean, a list of
 * PaysBean payment rows and a list of ItemsBean line items. Each line item carries its own
 * GoodsBean product record and a GoodsDetailBean holding address and fee fields plus a further
 * goods list. Every member is a public field with no logic, so objects and lists must be
 * null-checked by readers.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class GoodOrderDetailsModel {

    /**
     * Single header object; the two lists below stay null until filled, so readers check them
     * before iterating.
     */
    public OrderBean order;
    public List<PaysBean> pays;
    public List<ItemsBean> items;

    /**
     * Order header of String flags and ids alongside numeric totals; ysje, sjfk and hjzje are
     * doubles while every other numeric field is an int, so only those three keep fractions.
     */
    public static class OrderBean {

        public int bcjf;
        public String salefphm;
        public int num3;
        public int fk_sysy;
        public String str1;
        public int zl;
        public String str3;
        public String billtype;
        public String approvedate;
        public String buyerinfo;
        public int sswr_sysy;
        public String str2;
        public String isdeletable;
        public String isvisible;
        public int hjzsl;
        public String memo;
        public String userid;
        public String username;
        public String sheetid;
        public int hjzke;
        public String iseditable;
        public String hykh;
        public String hysq;
        public double ysje;
        public String jfkh;
        public int num4;
        public String canceldate;
        public String mkt;
        public int lszke;
        public int num1;
        public double sjfk;
        public int num2;
        public String sqkh;
        public String str5;
        public String thsq;
        public int hyzke;
        public String status;
        public int num5;
        public String str4;
        /**
         * The shop comes as a nested object rather than an id and stays null until set.
         */
        public ShopBean shop;
        public int ljjf;
        public double hjzje;
        public String isauditable;
        public String senddate;
        public String ghsq;
        public String inputdate;
        public int yhzke;
        public String jdfhdd;
        public String sqktype;
        public int fphm;
        public int sqkzkfd;
        public String approveoper;

        /**
         * Shop record nested under the header; id, regionid, shopclass and status are ints, the
         * rest Strings.
         */
        public static class ShopBean {

            public String telephone;
            public String shoptype;
            public String headshopid;
            public String shopname;
            public String manager;
            public int id;
            public String shopid;
            public String shopstatus;
            public int regionid;
            public String address;
            public String created_at;
            public String updated_at;
            public String headimage;
            public int shopclass;
            public int status;
            public String xyz;
        }
    }

    /**
     * One payment row; je and ybje are doubles and every other numeric field is an int.
     */
    public static class PaysBean {
        public String batch;
        public String flag;
        public int hl;
        public String idno;
        public double je;
        public int num1;
        public int num2;
        public int num3;
        public int num4;
        public int num5;
        public int kye;
        public String memo;
        public String paycode;
        public String payname;
        public String payno;
        public String sheetid;
        public String str1;
        public String str2;
        public String str3;
        public String str4;
        public String str5;
        public double ybje;
        public int rowno;
    }

    /**
     * One order line. Its goods and goods_detail fields use the GoodsBean and GoodsDetailBean
     * declared inside it, not the top-level GoodsBean in this package, because a member type
     * shadows a same-named type from the package.
     */
    public static class ItemsBean {
        public int bzhl;
        public int num3;
        public int fk_sysy;
        public int sqkzkfd;
        public int cjzke;
        public GoodsDetailBean goods_detail;
        /**
         * hjje, lsj and jg are the doubles in this class; the remaining numeric fields are ints,
         * so fractional amounts fit only these three.
         */
        public double hjje;
        public int zszkfd;
        public String sqktype;
        public double lsj;
        public int sswr_sysy;
        public int num4;
        public int sl;
        public GoodsBean goods;
        public String memo;
        public String sqkh;
        public int serialid;
        public int qtzre;
        public int yhzkfd;
        public int lszzk;
        public int lszzr;
        public String sheetid;
        public int ltzke;
        public int hjzk;
        public int num2;
        public int xxtax;
        public double jg;
        public String unitid;
        public int qtzke;
        public String goodsid;
        public String unitname;
        public int hyzkfd;
        public String isvipzk;
        public String str2;
        public int hyzklje;
        public String str3;
        public String str1;
        public int lszke;
        public int lszkfd;
        public int lszre;
        public int hyzke;
        public String str5;
        public int plzke;
        public String str4;
        public int num5;
        public int yhzke;
        public int num1;
        public int zszke;
        public int plzkfd;
        public String goodsname;

        public String yhdjbh;
        public String zsdjbh;

        /**
         * Address, fee and order fields attached to the line; its goods list holds its own nested
         * GoodsBean, which has a unit field rather than unitname, unlike the ItemsBean.GoodsBean
         * beside it.
         */
        public static class GoodsDetailBean {

            public String city;
            public int status;
            public int total_num;
            public String orderid;
            public int discount;
            public String pickNumber;
            /**
             * total_fee and delivery_fee are ints, so a fractional fee cannot be held here.
             */
            public int total_fee;
            public String province;
            public String shopid;
            public int delivery_fee;
            public String userid;
            public String pay_id;
            public String order_time;
            public String _id;
            public String address;
            public String district;
            public String username;
            public String cardno;
            public String leave_msg;
            /**
             * Resolves to GoodsDetailBean.GoodsBean, the innermost declaration of that name.
             */
            public List<GoodsBean> goods;

            /**
             * Product entry within goods_detail: discount, num, fee and id are ints and sprice is
             * a double.
             */
            public static class GoodsBean {
                public int discount;
                public String goodslname;
                public double sprice;
                public String goodsname;
                public int num;
                public String shopid;
                public int fee;
                public int id;
                public String goodsid;
                public String unit;
            }
        }

        /**
         * Same fields and types as the top-level GoodsBean minus its last four counters
         * (total_num, is_index, goods_Sales, goods_Inventory), yet a separate type that is not
         * Serializable, so values must be copied field by field between the two.
         */
        public static class GoodsBean {
            public String goodslname;
            public double sprice;
            public String goodsname;
            public int id;
            public String goodsid;
            public String unitname;

            public int adviceprice;
            public String barcode;
            public String brandid;
            public String categoryid;
            public int cdiscountbear;
            public String content;
            public int cost;
            public int costtaxrate;
            public String cover_image;
            public double cprice;
            public String created_at;
            /**
             * cust01 to cust04 are doubles here but Strings in GoodModel, so values cannot pass
             * between them without conversion.
             */
            public double cust01;
            public double cust02;
            public double cust03;
            public double cust04;
            public String customno;
            public String descript;
            public String goodscode;
            public String goodsename;
            public int goodsop;
            public String goodsspec;
            public int goodsstatus;
            public int goodstypeid;
            public String images;
            public String indate;
            public String isauthorizediscount;
            public String isbatch;
            public String isdimension;
            public String isnegativesale;
            public String isorder;
            public String isret;
            public String issale;
            public String isserialnumber;
            public String istermvalidity;
            public String isvipdiscount;
            public int managetype;
            public int manamode;
            public int maxdiscountrate;
            public int maxdiscountvalue;
            public String mnemoniccode;
            public int priceaccuracy;
            public int pricerate;
            public double rprice;
            public int saletaxrate;
            public int sdiscountbear;
            public int status;
            public String updated_at;
            public String venderid;
            public int wdiscountbear;
            public double wprice;
        }

    }


}
