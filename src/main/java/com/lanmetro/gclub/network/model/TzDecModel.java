package com.lanmetro.gclub.network.model;

/**
 * Detail of one community post. status is text; data is null until loaded.
 */
public class TzDecModel {

    public String status;
    public DataBean data;

    public static class DataBean {
        public int id;
        public int groupId;
        /**
         * 2 marks a post whose group is under review.
         */
        public int status;
        public String userId;
        public String userName;
        public String headImage;
        public String content;
        public String imgUrl;
        public String createDate;
        public int commentCount;
        public int zanCount;
        public boolean isZan;
    }
}
