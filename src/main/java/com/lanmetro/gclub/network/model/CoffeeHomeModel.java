package com.lanmetro.gclub.network.model;

import java.util.List;

public class CoffeeHomeModel {

    /**
     * Capitalised to match the response key Goods, unlike the other fields.
     */
    public List<GoodModel> Goods; //好像也包含coupon的数据
    /**
     * A string, e.g. "1" in the sample.
     */
    public String next_cursor;
    /*
    * {
	"status": "1111",
	"message": "",
	"Goods": [
		{
			"id": "2",
			"name": "亚朵客房汤姆苏舍spring bed会员卡",
			"rcd": "1",
			"price": "1",
			"serTel": "010-12345678",
			"licensing": "/static/home/images/t.png",
			"goods_no": "A20170833",
			"serMsg": "10:00-18:00",
			"imgs": "/static/home/images/t.png",
			"goods_status": "1",
			"goods_type": "",
			"viewedNum": "50",
			"checked": "1",
			"collect_id": "123",
			"desc": ""
		}
	],
	"next_cursor": "1"
}
    * */
}
