/*
 * Shop listing from the CMS. Rent and size are kept as strings, alongside address, tag keywords,
 * description, images and jump URL.
 */
package com.lanmetro.gclub.network.model;

public class CmsInvestShop {
    public String header_image;
    public String infoId;
    public String jump_url;
    public String list_image;
    public String metaDescription;
    public String shop_rent;
    public String shop_size;
    public String simple_address;
    public String tagKeywords;
    public String title;
}
