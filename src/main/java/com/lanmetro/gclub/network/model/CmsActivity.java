/*
 * CMS activity entry with id, title, home and list images, and jump URL.
 */
package com.lanmetro.gclub.network.model;

public class CmsActivity {
    public String infoId;
    public String title;
    public String home_image;
    public String list_image;
    public String jump_url;
}
