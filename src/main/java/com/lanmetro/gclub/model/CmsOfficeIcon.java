/*
 * Office icon entry with title, icon name, icon URL and jump URL.
 */
package com.lanmetro.gclub.model;

public class CmsOfficeIcon {

    public String title;
    public String iconName;
    public String iconUrl;
    public String jumpUrl;
}
