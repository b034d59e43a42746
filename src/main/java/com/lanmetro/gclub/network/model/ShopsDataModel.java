/*
 * Holds one page of ShopsModel entries along with previous and next cursor strings for moving
 * between pages. The getters and setters only store and return values, and the shops list is kept
 * by reference.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class ShopsDataModel {
    private String previous_cursor;
    private String next_cursor;
    private List<ShopsModel> shops;

    public String getNext_cursor() {
        return next_cursor;
    }

    public void setNext_cursor(String next_cursor) {
        this.next_cursor = next_cursor;
    }

    public List<ShopsModel> getShops() {
        return shops;
    }

    public void setShops(List<ShopsModel> shops) {
        this.shops = shops;
    }

    public String getPrevious_cursor() {
        return previous_cursor;
    }

    public void setPrevious_cursor(String previous_cursor) {
        this.previous_cursor = previous_cursor;
    }
}
