/*
 * Project detail with text fields and three image lists for building, decoration and sight images,
 * all sharing ImageBean with one imageUrl. Any list absent from the response stays null, so check
 * it before iterating.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class CmsProjectDetail {
    public String detail_desc;
    public String detailed_address;
    public String header_image;
    public String infoId;
    public String list_image;
    public String project_price;
    public String room_type_lanmu;
    public String simple_address;
    public String tagKeywords;
    public String title;
    public List<ImageBean> buildingImageList;
    public List<ImageBean> decorateImageList;
    public List<ImageBean> sightImageList;

    public static class ImageBean {
        public String imageUrl;
    }
}
