/*
 * Response shape with a status string and one nested DataBean of public fields; data is null until
 * set, so readers check it before reading its fields.
 */
package com.lanmetro.gclub.network.model;

public class FeedCheckActivityModel {

    public DataBean data;
    public String status;

    public static class DataBean {

        public int feedType;
        public String status;
        public int hasAuth;
        public String message;
        public String orgName;
        public String userPhone;
        public String userName;
        public int count;
        public String roomId;
        public String orgNo;
        public String deptName;
    }
}
