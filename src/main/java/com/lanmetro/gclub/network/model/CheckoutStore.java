package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable itself; only its Coupon type is.
 */
public class CheckoutStore {

    /**
     * store_id : 31
     * store_name : 1接口测试
     * goodslist : [{"goods_id":"1","name":"穿着衬衫在工场的男人，小臂上刺有文身等特征。客户表示一直以来作为其主要品牌（现已易主，现其主要品牌为Everlane），来得太便宜，便于后续翻新再销售，也是作为环保的商业表率。","price":1,"num":"1","image_default":"1111111111111111.png","unit":"件","store_name":"1接口测试"}]
     * storeprice : {"weight":"1","needPayMoney":"2","goodsPrice":"1","shippingPrice":"1"}
     */

    public String store_id;
    public String store_name;
    public List<Goods> goodslist;
    /**
     * Amounts here are doubles, unlike the string amounts in CartShop.StorePrice.
     */
    public Price storeprice;

    public static class Goods {
        /**
         * goods_id : 1
         * name : 穿着衬衫在工场的男人，小臂上刺有文身等特征。客户表示一直以来作为其主要品牌（现已易主，现其主要品牌为Everlane），来得太便宜，便于后续翻新再销售，也是作为环保的商业表率。
         * price : 1
         * num : 1
         * image_default : 1111111111111111.png
         * unit : 件
         * store_name : 1接口测试
         */

        public String goods_id;
        public String name;
        public String image_default;
        public String unit;
        public String store_name;
        public String store_id;
        public String id;
        public int point;
        public double price;
        public int num;
    }

    public static class Price {
        /**
         * weight : 1
         * needPayMoney : 2
         * goodsPrice : 1
         * shippingPrice : 1
         */

        public double goodsPrice;
        public double shippingPrice;
        public double needPayMoney;
        public int point;
    }

    /**
     * Neither field appears in the sample; mSelectedCouponId stays null until assigned.
     */
    public List<Coupon> couponList;
    public String mSelectedCouponId;
    /**
     * Serializable on its own; every field is a primitive or String, so that holds.
     */
    public static class Coupon implements Serializable {

        /**
         * coupons_describe:启动Bug项目
         * mcoup_code:174YVQL8OE
         * mcoup_create_date:1508465239
         * mcoup_discount:100
         * mcoup_end_date:1508565239
         * mcoup_id:508
         * mcoup_money:----
         * mcoup_money:0.01 // 该钱数每次进行过运算后都会被重新赋值
         * mcoup_name:赠送1分钱的优惠券
         * member_id:16144
         * member_mobile:-----
         * member_name:------
         * mcoup_start_date:1508465239
         * mcoup_type:1
         * is_used:0
         * min_order_money:0.01  // 该钱数每次进行过运算后都会被重新赋值
         * get_type:1
         * store_id:31
         * is_received:1
         * coupons_id:321
         * status:0
         * is_deleted:1
         * received_date:1508468231
         * mcoup_province_id:220
         * mcoup_province_name:陕西
         * is_check
         */
        public int is_check; // 大于0 且less != 0 则选中 == 0 不选中
        public String coupons_describe; //标题
        public String mcoup_code; //我也不知道是干嘛的
        /**
         * Dates are epoch seconds; the sample's end 1508565239 is 100000 seconds, about 27.8
         * hours, after creation 1508465239.
         */
        public long mcoup_create_date; // 创建日期
        public int mcoup_discount; // 优惠折扣 可能是为了与规则适应优惠券不用
        public long mcoup_end_date; // 有效期结束
        public String mcoup_id; // 该id
        /**
         * Per the note, this and min_order_money are reassigned after every calculation, so read
         * them fresh each time.
         */
        public double mcoup_money; // 优惠金额 代表使用本优惠券后可降低的实际购物金额
        public String mcoup_name; // 标题
        public String member_id; // 我也不知道是干嘛的1
        public String member_mobile; // 我也不知道是干嘛的2
        public String member_name; // 我也不知道是干嘛的3
        public long mcoup_start_date; // 有效期开始
        public int mcoup_type; // 是否可用，这个后台说没用,0 可用
        public int is_used; // 使用优惠 0可用 其他不可用
        public double min_order_money; // 最低消费金额 业务意义是购买该券后最低课购物的金额
        public int get_type; //0:免费领取 1：购物赠送',
        public String store_id; // 足迹 31
        public int is_received; // 1
        public String coupons_id; // 这个才是优惠券id
        public int status; // 1 有效 0 无效
        public int is_deleted; //0 未删除 1已删除
        public long received_date; // 获取有效期
        public String mcoup_province_id; // 省份id
        public String mcoup_province_name; // 省份名称
    }

}
