package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * One store group in the cart, holding its goods list and a price summary.
 */
public class CartShop {
    /**
     * name : 1接口测试
     * type :
     * city_code : 0
     * city : 0
     * area_code : 0
     * area : 0
     * country_code : 0
     * country :
     * tel : 0
     * address :
     * center_point :
     * delivery_day : 1
     * latitude : 0
     * longitude : 0
     * create_time : 0
     * store_id : 31
     * goodslist : [{"id":"53","product_id":"12","store_id":"31","goods_id":"1","sn":"2017022474","name":"穿着衬衫在工场的男人，小臂上刺有文身等特征。客户表示一直以来作为其主要品牌（现已易主，现其主要品牌为Everlane），来得太便宜，便于后续翻新再销售，也是作为环保的商业表率。","specs":"[{\"vid\":1,\"vname\":\"黑色\"},{\"vid\":7,\"vname\":\"S\"}]","coupPrice":"499.00","mktprice":"499.00","addon":"","goods_type":"0","name_first_letter":"4","price":"1","exchange":"1","point":"0","storage":"199","num":"1","image_default":"1111111111111111.png","limitnum":"","pmtList":"","unit":"件","store_name":"1接口测试"}]
     * storeprice : {"goodsPrice":"1","shippingPrice":"1","orderPrice":"1","weight":"1","point":"0","activity_point":"0","exchange_point":"0","discountPrice":"1","actDiscount":"1","act_free_ship":"1","gift_id":"0","needPayMoney":"2","bonus_id":"0","is_free_ship":1}
     */

    public String store_id;
    public String store_name;
    public List<Product> goodslist;
    public StorePrice storeprice;
    /**
     * Selection state with no key in the response, so it is false after parsing.
     */
    public boolean isChecked;

    /**
     * The sample quotes every number; price binds to double while coupPrice and mktprice stay
     * strings.
     */
    public static class Product {
        /**
         * id : 53
         * product_id : 12
         * store_id : 31
         * goods_id : 1
         * sn : 2017022474
         * name : 穿着衬衫在工场的男人，小臂上刺有文身等特征。客户表示一直以来作为其主要品牌（现已易主，现其主要品牌为Everlane），来得太便宜，便于后续翻新再销售，也是作为环保的商业表率。
         * specs : [{"vid":1,"vname":"黑色"},{"vid":7,"vname":"S"}]
         * coupPrice : 499.00
         * mktprice : 499.00
         * addon :
         * goods_type : 0
         * name_first_letter : 4
         * price : 1
         * exchange : 1
         * point : 0
         * storage : 199
         * num : 1
         * image_default : 1111111111111111.png
         * limitnum :
         * pmtList :
         * unit : 件
         * store_name : 1接口测试
         */

        public String activity_id;
        public String addon; //标签
        public String coupPrice; // 优惠的销售价 future
        public String exchange; // 该商品需求的兑换的积分 exchangePoints
        public int goods_id;
        public int goods_type; // 商品的类型 0 多规格 1单规格 俩类型的商品主社区 sku id不同
        public String id; //购物车下sku的id 这个id是父级的id 对父级的增删改查应该用它
        public String image_default; // 规格对应的商品图片
        public int catid; // 商品分类id
        /**
         * Absent from the sample response, so it starts false until set.
         */
        public boolean isMarkDelete;
        public String limitnum;
        public String mktprice;
        public String name;
        public int num;
        public String pmtList; // 该对象没被使用 不重要
        public int point; // exchangePointPro 返回的积分有问题
        public double price; // price 严重问题 经常为0
        public String product_id; //商品下的某个sku的id 数量的增减应该依赖该id
        public String sn;
        /**
         * A raw JSON array of vid and vname pairs kept as text; parse it separately before use.
         */
        public String specs; // 标签对应key：value数组
        public String store_id;
        public String store_name;
        /**
         * subtotal and itemtype have no key in the sample, so they stay 0 unless assigned.
         */
        public double subtotal; // 该商品总值
        public int itemtype; // 用来聚合购物车标记是家购产品还是积分购商品
        public String unit; // 商品单位
        public int is_check;
    }

    /**
     * Every amount here is a string, unlike the doubles in CheckoutStore.Price; convert before any
     * arithmetic.
     */
    public static class StorePrice {
        /**
         * goodsPrice : 1
         * shippingPrice : 1
         * orderPrice : 1
         * weight : 1
         * point : 0
         * activity_point : 0
         * exchange_point : 0
         * discountPrice : 1
         * actDiscount : 1
         * act_free_ship : 1
         * gift_id : 0
         * needPayMoney : 2
         * bonus_id : 0
         * is_free_ship : 1
         */

        public String actDiscount; //活动优惠总数
        public String act_free_ship;
        public String activity_point; //参与活动得到的积分
        public String bonus_id; //红包id 包含在platformDiscount
        public String discountPrice; //订单最终优惠那部分总钱数 包含红包、平台运营、优惠券
        public String exchange_point; //该订单下兑换本次商品总共所需要的钱数
        public String gift_id; //赠品id 对象内数据与这无关
        public String goodsPrice; //购物车商品总值(购物券商品总值+积分购商品总值)
        public String needPayMoney; //最终需支付的钱数
        public String orderPrice; //有没有用处不清楚
        public String point; //积分总数
        public String shippingPrice; // 有没有作用
        public String weight; // 商品总重量
        /**
         * The only int field here; the sample sends it unquoted while the rest are quoted.
         */
        public int is_free_ship; //有没有加运费
    }
}
