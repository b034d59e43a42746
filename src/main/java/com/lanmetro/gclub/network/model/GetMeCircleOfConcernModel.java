/*
 * Response with a status string and a list of DataBean entries, each a plain set of public String
 * and int fields; the list is null until filled.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class GetMeCircleOfConcernModel {

    public String status;
    public List<DataBean> data;

    public static class DataBean {

        public String userId;
        public String name;
        public String imageUrl;
        public int sortId;
        public int status;
        public String power;
        public String createDate;
        public String content;
        public int communityId;
        public int id;
        public int type;
    }
}
