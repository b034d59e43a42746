package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * Hot topics of the community home page.
 */
public class CommunityHotTopicModel {

    public String status;
    public List<DataBean> data;

    public static class DataBean {
        public String title;
        public int postSize;
        public String imgUrl;
    }
}
