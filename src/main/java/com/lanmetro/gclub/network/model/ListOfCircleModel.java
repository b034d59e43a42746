/*
 * Plain response shape with a status string and a list of DataBean entries; each entry carries
 * ids, a name, numeric type and status codes, an image URL, a sort id and a follow count.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class ListOfCircleModel {

    public String status;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public int communtiyId;
        public String name;
        public int type;
        public String houseType;
        public int status;
        public int hasRel;
        public String createDate;
        public String imageUrl;
        public String default_add;
        public int sortId;
        public String power;
        public int followCount;
        public String content;
    }
}
