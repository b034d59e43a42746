package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * A page of comments on a post. A parentId other than 0 marks a reply to parentName.
 */
public class TzPlModel {

    public String status;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public String user_id;
        public String userName;
        public String headImage;
        public String content;
        public String createDate;
        public int parentId;
        public String parentName;
    }
}
