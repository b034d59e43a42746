package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * One page of the user's orders.
 */
public class OrdersModel {

    private List<OrderModel> orders;

    public List<OrderModel> getOrders() {
        return orders;
    }
}
