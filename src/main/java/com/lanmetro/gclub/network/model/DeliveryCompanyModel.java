package com.lanmetro.gclub.network.model;

/**
 * A parcel delivery company: its readable name and the type code sent with a search.
 */
public class DeliveryCompanyModel {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
