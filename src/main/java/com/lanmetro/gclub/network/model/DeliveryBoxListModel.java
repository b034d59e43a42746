package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * One page of the user's parcels; next_cursor asks for the following page.
 */
public class DeliveryBoxListModel {

    private List<DeliveryBoxModel> deliverys;
    private String next_cursor;

    public List<DeliveryBoxModel> getDeliverys() {
        return deliverys;
    }

    public String getNext_cursor() {
        return next_cursor;
    }
}
