package com.lanmetro.gclub.network.model.tsl;

/**
 * One door key of the lock cloud, grouped on screen by its building.
 */
public class KeyModel {

    public String name;
    public int buildingId;
    public String buildingName;
}
