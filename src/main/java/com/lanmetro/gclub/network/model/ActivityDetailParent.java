package com.lanmetro.gclub.network.model;

/**
 * Only the activity object is mapped; status, result and message from the sample are dropped.
 */
public class ActivityDetailParent {
    public ActivityItem activity;

    /*
    "status": 0,
	"result": 1,
	"message": "成功",
	"activity": {
		"id": 11,
		"name": "公开",
		"content": "",
		"images": "",
		"address": "何",
		"start_time": "2017-12-20 17:19:03",
		"end_time": "2017-12-20 17:19:05",
		"apply_start_time": "2017-12-20 17:19:08",
		"apply_end_time": "2017-12-20 17:19:10",
		"created_at": "2017-12-20 17:19:13",
		"updated_at": "2017-12-20 17:19:15",
		"apply_count": 1,
		"status": 3,
		"apply": {
			"id": 3,
			"create_time": "2017-12-19 14:55:59",
			"activity_id": 11,
			"sign_in": 0,
			"sign_at": "official"
		}
	}
     */
}
