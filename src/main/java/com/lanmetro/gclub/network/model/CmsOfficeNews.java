/*
 * News article with home and list images, detail text, jump URL and a banner image list. Each
 * ImagesBean carries only an imageUrl.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class CmsOfficeNews {
    public String title;
    public String infoId;
    public String home_image;
    public String list_image;
    //详情页的banner 同newshot接口是一致的
    public List<ImagesBean> images;
    //详情页面的文本
    public String detail;
    //详情页面的分享展示图
    public String jump_url;

    public static class ImagesBean {
        public String imageUrl;
    }
}
