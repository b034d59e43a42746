/*
 * One CMS banner with title, image URL and jump URL.
 */
package com.lanmetro.gclub.network.model;

public class CmsBanner {
    public String title;
    public String img_url;
    public String jump_url;
}
