/*
 * Home icon entry with title, icon name and URL, plus a list of image URLs.
 */
package com.lanmetro.gclub.model;

import java.util.List;

public class CmsHomeIcon {

    public String title;
    public String iconName;
    public String iconUrl;
    public List<ImagesBean> images;

    public static class ImagesBean {
        public String imageUrl;
    }

}
