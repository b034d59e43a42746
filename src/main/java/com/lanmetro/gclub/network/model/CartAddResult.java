package com.lanmetro.gclub.network.model;

public class CartAddResult {

    /**
     * result  1 成功 0 失败
     * count   加购成功后购物车的件数
     * total
     */
    public Result data;
    public int result;

    public static class Result {
        /**
         * total is double while count is int, so only total can have fractions.
         */
        public int count;
        public double total;
    }
}
