/*
 * Data holder for one mall category: an id, a display name and an image.
 */
package com.lanmetro.gclub.network.model;

public class ShopMall {
    public String sclassify_id;
    public String classify_name;
    public String image;
}
