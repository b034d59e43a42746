/*
 * Serializable order made of one parent order, holding shipping and money totals, and a list of
 * per-store child orders that each list their products. Amounts are doubles, while status,
 * create_time and product price are strings.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

public class StoreOrder implements Serializable {
    public ParentOrderBean parentOrder;
    public List<ShopOrder> childOrder;

    public static class ParentOrderBean implements Serializable {
        public String ship_name;
        public String ship_mobile;
        public String shipping_area;
        public String ship_addr;
        public double discount;
        public double need_pay_money;
        public double goods_amount;
        public double pointDiscount;
        public int is_cancel;
        public String create_time;
        public double shipping_amount;
        public double consumepoint;
        public String sn;
        public String order_id;
        public String status;
    }

    /**
     * Child order for one store. It repeats the shipping contact and money fields and adds the
     * store's id, name, phone, remark and item count.
     */
    public static class ShopOrder implements Serializable {
        public String order_id;
        public double discount;
        public double need_pay_money;
        public double goods_amount;
        public double pointDiscount;
        public int is_cancel;
        public String sn;
        public List<Product> itemList;
        public int goods_num;
        public double shipping_amount;
        public double consumepoint;
        public String seller_remark;
        public String ship_name;
        public String ship_mobile;
        public String shipping_area;
        public String ship_addr;
        public String status;
        public int store_id;
        public String tel;

        public String store_name;
    }

    public static class Product implements Serializable {
        public int goods_id;
        public String item_id;
        public int goods_type;
        public String name;
        public String image;
        public String specs;
        public String unit;
        public String price;
        public int num;
        public int state;
        public String order_id;
        public int store;
        /**
         * The only field with an initializer: it is false on a new Product. It is not transient,
         * so Java serialization carries it with the rest.
         */
        public boolean isShowView = false;
    }
}
