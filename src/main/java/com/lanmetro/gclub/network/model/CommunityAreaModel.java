/*
 * Two-level region tree. The top object has a status string and a list of DataBean regions, and
 * each region has its own communityList of CommunityListBean entries linked back by parentId.
 * Every class is Serializable, so the whole tree goes through Java serialization together.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

public class CommunityAreaModel implements Serializable {

    /**
     * status : 0
     * data : [{"name":"安徽","id":220,"parentId":35,"type":1,"createDate":"","communityList":[{"id":27,"parentId":220,"type":1,"name":"鸿运广场","status":0,"createDate":""}],"status":0},{"name":"北京","id":235,"parentId":35,"type":1,"createDate":"","communityList":[{"id":27,"parentId":235,"type":1,"name":"鸿运广场2","status":0,"createDate":""}],"status":0}]
     */

    public String status;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * name : 安徽
         * id : 220
         * parentId : 35
         * type : 1
         * createDate :
         * communityList : [{"id":27,"parentId":220,"type":1,"name":"鸿运广场","status":0,"createDate":""}]
         * status : 0
         */

        public String name;
        public int id;
        public int parentId;
        /**
         * type is a String at this level but an int in CommunityListBean, so the two levels are
         * compared differently.
         */
        public String type;
        public String createDate;
        public int status;
        public List<CommunityListBean> communityList;

        public static class CommunityListBean implements Serializable {
            /**
             * id : 27
             * parentId : 220
             * name : 斜刺里
             * status : 0
             * createDate :
             */

            public int id;
            public int parentId;
            /**
             * name2 has no key in the sample data, so it stays null unless the response sends
             * name2.
             */
            public String name2; // 名字
            public int type;
            public String name; //地址
            public int status;
            public String createDate;
        }
    }
    //    {
//        "address":"安徽淮南",
//            "id":21,
//            "name":"斜刺里"
//    }
}
