/*
 * Serializable list of orders in summary form; each OrdersBean carries header fields, a ShopBean
 * and a GoodsDetailBean whose goods list holds its own nested GoodsBean. Every nested class also
 * implements Serializable, which Java serialization needs for each object an order holds.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

public class GoodOrdersModel implements Serializable{

    public List<OrdersBean> orders;

    /**
     * Has every header field of GoodOrderDetailsModel.OrderBean with the same types, plus
     * rownumber and goods_detail; ysje, sjfk and hjzje are the doubles. Its shop and detail are
     * separate types, so data moves between the two models only by copying fields.
     */
    public static class OrdersBean implements Serializable{

        public int num1;
        public int bcjf;
        public int fk_sysy;
        public int rownumber;
        public int zl;
        public String billtype;
        public int sswr_sysy;
        public String isdeletable;
        public String isvisible;
        public int hjzsl;
        public String userid;
        public String username;
        public int hjzke;
        public String iseditable;
        public String hykh;
        public double ysje;
        public String jfkh;
        public int num4;
        public String mkt;
        public int lszke;
        public int num5;
        public int num2;
        public double sjfk;
        public String sqkh;
        public String thsq;
        public int hyzke;
        public String status;
        public int num3;
        /**
         * Because shop is not transient, writing an order whose shop is set needs ShopBean to be
         * Serializable, or Java serialization throws NotSerializableException.
         */
        public ShopBean shop;
        public int ljjf;
        public double hjzje;
        public String isauditable;
        public String ghsq;
        public String memo;
        public String sheetid;
        public int yhzke;
        public String jdfhdd;
        public String senddate;
        public String inputdate;
        public String sqktype;
        public int fphm;
        public int sqkzkfd;
        public String approveoper;
        public String salefphm;
        public String approvedate;
        public String buyerinfo;
        public String str1;
        public String str3;
        public String str2;
        public String canceldate;
        public String str5;
        public String hysq;
        public String str4;
        public GoodsDetailBean goods_detail;

        /**
         * Same fields and types as the shop in GoodOrderDetailsModel, but a separate, serializable
         * type.
         */
        public static class ShopBean  implements Serializable{

            public String telephone;
            public String shoptype;
            public String headshopid;
            public String shopname;
            public String manager;
            public int id;
            public String shopid;
            public String shopstatus;
            public String created_at;
            public String updated_at;
            public int regionid;
            public String xyz;
            public String headimage;
            public String address;
            public int shopclass;
            public int status;
        }

        /**
         * Same fields as GoodOrderDetailsModel's GoodsDetailBean except pickNumber and total_fee,
         * which are absent here.
         */
        public static class GoodsDetailBean implements Serializable {

            public String city;
            public int status;
            public int total_num;
            public String orderid;
            public int discount;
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
             * Resolves to the nested GoodsBean below; serializing also needs the list object
             * itself to be Serializable, as ArrayList is.
             */
            public List<GoodsBean> goods;

            public static class GoodsBean implements Serializable {

                public int discount;
                public String goodslname;
                /**
                 * sprice is a String here but a double in GoodOrderDetailsModel's matching goods
                 * class, so parse before comparing or summing.
                 */
                public String sprice;
                public String goodsname;
                public int num;
                public String unit;
                public String shopid;
                public int fee;
                public int id;
                public String goodsid;
            }
        }
    }
}
