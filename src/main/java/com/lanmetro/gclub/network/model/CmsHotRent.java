/*
 * Rental listing card with title, two description lines, rent price string, image and jump URL.
 */
package com.lanmetro.gclub.network.model;

public class CmsHotRent {
    public String first_desc;
    public String jump_url;
    public String list_image;
    public String rent_price;
    public String second_desc;
    public String title;
}
