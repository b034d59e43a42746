/*
 * One page of coupons: paging counters next to a result list of ResultBean entries, whose field
 * names match the keys in the sample. In the sample, pageSize 10 comes with ten entries in result.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class CouponPageModel {

    /**
     * pageSize : 10
     * result : [{"coupons_describe":"重构项目启动","coupons_type":1,"coupons_money":1,"coupons_stock":100,"coupons_discount":0,"min_order_money":0,"state":"true","received_num":4,"start_date":1510581838,"end_date":1516675663,"receive_state":1,"coupons_id":1,"status":1},{"coupons_describe":"---","coupons_type":1,"coupons_money":10,"coupons_stock":-1,"coupons_discount":0,"min_order_money":100,"state":"true","received_num":1,"start_date":1508149571,"end_date":1512460371,"receive_state":1,"coupons_id":2,"status":1},{"coupons_describe":"双旦优惠","coupons_type":1,"coupons_money":10,"coupons_stock":10,"coupons_discount":0,"min_order_money":0,"state":"true","received_num":0,"start_date":1512460371,"end_date":1515052371,"receive_state":2,"coupons_id":4,"status":1},{"coupons_describe":"---","coupons_type":1,"coupons_money":20,"coupons_stock":0,"coupons_discount":0,"min_order_money":100,"state":"true","received_num":16,"start_date":1508470114,"end_date":1515452371,"receive_state":1,"coupons_id":5,"status":1},{"coupons_describe":"呵呵","coupons_type":1,"coupons_money":10,"coupons_stock":11,"coupons_discount":0,"min_order_money":100,"state":"false","received_num":0,"start_date":1511736912,"end_date":1514202112,"receive_state":3,"coupons_id":6,"status":1},{"coupons_describe":"好哈哈祠堂霍霍火花的呀啊","coupons_type":1,"coupons_money":20,"coupons_stock":11,"coupons_discount":0,"min_order_money":100,"state":"false","received_num":1,"start_date":1506442512,"end_date":155227920,"receive_state":1,"coupons_id":7,"status":1},{"coupons_describe":"---","coupons_type":1,"coupons_money":10,"coupons_stock":0,"coupons_discount":0,"min_order_money":100,"state":"true","received_num":2,"start_date":1508468366,"end_date":1513652366,"receive_state":1,"coupons_id":9,"status":1},{"coupons_describe":"快乐健身","coupons_type":1,"coupons_money":100,"coupons_stock":5,"coupons_discount":0,"min_order_money":1000,"state":"true","received_num":0,"start_date":1512972512,"end_date":1509812512,"receive_state":2,"coupons_id":11,"status":1},{"coupons_describe":"---","coupons_type":1,"coupons_money":0,"coupons_stock":50,"coupons_discount":1,"min_order_money":1,"state":"true","received_num":0,"start_date":1510580931,"end_date":1513348803,"receive_state":2,"coupons_id":12,"status":1},{"coupons_describe":"放到拍档好萨克桑","coupons_type":1,"coupons_money":100,"coupons_stock":1000,"coupons_discount":0,"min_order_money":1000,"state":"true","received_num":3,"start_date":1508100038,"end_date":1514284038,"receive_state":1,"coupons_id":19,"status":1}]
     * totalPageCount : 10
     * currentPageNo : 1
     * totalCount : 10
     */

    public int pageSize;
    /**
     * Paging counters as the server sends them; the class does no paging arithmetic itself.
     */
    public int totalPageCount;
    public int currentPageNo;
    public int totalCount;
    /**
     * Stays null when the response has no result key, so check it before iterating.
     */
    public List<ResultBean> result;

    /**
     * One coupon row. A key missing from the response leaves its int fields at 0 and its String
     * fields null.
     */
    public static class ResultBean {

        /**
         * coupons_describe : 重构项目启动        ---------------------------------------优惠券描述
         * coupons_type : 1
         * coupons_money : 1                  ---------------------------------------面额
         * coupons_stock : 100                ---------------------------------------库存 -1说明不限量  按接口文档说明使用下列属性不使用该属性
         * coupons_discount : 0               ---------------------------------------折扣 (未知)基本都是0
         * min_order_money : 0                ---------------------------------------使用券的购物消费最低金额
         * state : true                       ---------------------------------------true:未过期
         * received_num : 4                   ---------------------------------------已领取张数
         * start_date : 1510581838            ---------------------------------------券失效时间 时间戳
         * end_date : 1516675663              ---------------------------------------券有效时间 时间戳
         * receive_state : 1                  ---------------------------------------1:可领 2:已领取 3:已过期
         * coupons_id : 1                     ---------------------------------------优惠券id
         * status : 1                         ---------------------------------------(未知)基本都是1
         */

        public String coupons_describe;
        public int coupons_type;
        /**
         * Declared int, so a fractional face value does not fit here; the sample values are 0, 1,
         * 10, 20 and 100.
         */
        public int coupons_money;
        /**
         * As an int it allows the -1 the sample uses; 0 also appears in the sample, for coupons 5
         * and 9.
         */
        public int coupons_stock;
        public int coupons_discount;
        /**
         * Also an int; the sample minimums are 0, 1, 100 and 1000.
         */
        public int min_order_money;
        /**
         * Holds the text true or false rather than a boolean. Test it with "true".equals(state),
         * which also gives false for null.
         */
        public String state;   // 问题
        public int received_num;
        /**
         * start_date and end_date are 10-digit second counts in the sample. Multiply by 1000 as a
         * long before building a java.util.Date: 1510581838 becomes 1510581838000 ms, which is
         * beyond the int range.
         */
        public long start_date;
        public long end_date;
        public int receive_state;
        /**
         * The sample sends coupons_id as a number, but it is kept as a String, so compare ids with
         * equals, not ==.
         */
        public String coupons_id;
        public int status;

    }
}
