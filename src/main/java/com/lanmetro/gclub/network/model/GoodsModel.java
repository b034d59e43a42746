package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * One page of goods; next_cursor asks for the following page.
 */
public class GoodsModel {

    private List<GoodModel> goods;
    private String next_cursor;

    public List<GoodModel> getGoods() {
        return goods;
    }

    public String getNext_cursor() {
        return next_cursor;
    }
}
