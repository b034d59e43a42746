package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * A page of community posts. status is text such as "0"; data is null until loaded.
 */
public class HomeHotTopicModel {

    public String status;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public int groupId;
        public int topicId;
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
        /**
         * Paging cursor: the next page is requested after the last row's sortId.
         */
        public int sortId;
    }
}
