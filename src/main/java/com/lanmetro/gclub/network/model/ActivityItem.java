package com.lanmetro.gclub.network.model;

import java.io.Serializable;

/**
 * Serializable, so ApplyBean and any other nested field type must stay Serializable as well.
 */
public class ActivityItem implements Serializable {
    public String address;
    public ApplyBean apply;
    public int apply_count;
    /**
     * Time fields stay as the raw response strings and are never parsed here.
     */
    public String apply_end_time;
    public String apply_start_time;
    public String content;
    public String created_at;
    public String end_time;
    public int id;
    public String images;
    public String name;
    public String start_time;
    public int status;
    public String updated_at;

    /**
     * mobile is mapped even though the sample response has no such key, so it may stay null.
     */
    public static class ApplyBean implements Serializable {
        /**
         * id : 9
         * create_time : 2017-12-19 14:55:16
         * activity_id : 12
         * sign_in : 0
         * sign_at : official
         */
        public int activity_id;
        public String create_time;
        public int id;
        public String mobile;
        public String sign_at;
        public int sign_in;
    }
        /*{"status": 0,
        "result": 1,
        "message": "成功",
        "activities": [{
        "id": 12,
        "name": "公开",
        "content": "",
        "address": "何",
        "start_time": "2017-12-20 17:19:03",
        "end_time": "2017-12-20 17:19:05",
        "apply_start_time": "2017-12-20 17:19:08",
        "apply_end_time": "2017-12-20 17:19:10",
        "created_at": "2017-12-20 17:19:13",
        "updated_at": "2017-12-20 17:19:15",
        "apply_count": 1,
        "status": 4,
        "apply": {
        "id": 9,
        "create_time": "2017-12-19 14:55:16",
        "activity_id": 12,
        "sign_in": 0,
        "sign_at": "official"
        }*/
}
