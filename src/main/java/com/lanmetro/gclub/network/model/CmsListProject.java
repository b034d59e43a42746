/*
 * Project list item with title, id, image, price and address as strings, plus tag keywords.
 */
package com.lanmetro.gclub.network.model;

public class CmsListProject {
    public String header_image;
    public String infoId;
    public String list_image;
    public String project_price;
    public String simple_address;
    public String tagKeywords;
    public String title;
}
