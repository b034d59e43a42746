package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * One page of coffee goods; next_cursor asks for the following page.
 */
public class CoffeeItemModel {

    public List<GoodModel> goods;
    public String next_cursor;
}
