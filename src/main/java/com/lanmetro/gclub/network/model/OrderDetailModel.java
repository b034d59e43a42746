/*
 * Groups one OrderModel with its PaysModel and ItemsModel lists; it has getters only, and any part
 * the reply lacks stays null.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * One order with its payments and goods lines.
 */
public class OrderDetailModel {

    private OrderModel order;
    private List<PaysModel> pays;
    private List<ItemsModel> items;

    public OrderModel getOrder() {
        return order;
    }

    public List<PaysModel> getPays() {
        return pays;
    }

    public List<ItemsModel> getItems() {
        return items;
    }
}
