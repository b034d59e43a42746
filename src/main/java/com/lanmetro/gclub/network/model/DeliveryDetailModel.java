/*
 * Pairs one DeliveryBoxModel with its list of LogisticsModel steps; either getter returns null
 * when the reply lacks that part.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * A parcel together with its tracking trail.
 */
public class DeliveryDetailModel {

    private DeliveryBoxModel order;
    private List<LogisticsModel> logistics;

    public DeliveryBoxModel getOrder() {
        return order;
    }

    public List<LogisticsModel> getLogistics() {
        return logistics;
    }
}
