/*
 * CMS club entry with detail text, header and list images, id, title and jump URL.
 */
package com.lanmetro.gclub.network.model;

public class CmsBossClub {
    public String detail;
    public String header_image;
    public String infoId;
    public String jump_url;
    public String list_image;
    public String title;
}
