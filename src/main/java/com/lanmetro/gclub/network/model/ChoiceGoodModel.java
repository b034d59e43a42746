package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so GoodsBean must be Serializable too whenever goods is non-empty.
 */
public class ChoiceGoodModel implements Serializable {
    /*
    {
        "status" : "0",
                "message" : "",
                "goods" : [
        {
            "id" : "7",
                "name" : "北京市",
                "type" : "0",
                "city_code" : "110100",
                "city_name" : "市辖区",
                "area_code" : "",
                "area_name" : "",
                "address" : "天安门广场",
                "address_spa" : null,
                "property_company" : "国务院",
                "area" : "0",
                "city_coverpholto" : "/static/home/images/t.png",
                "cover_photo" : "",
                "longitude" : "116.403119",
                "latitude" : "39.916345",
                "website" : "国务院",
                "country_code" : "0",
                "sequence" : "0",
                "address_en" : "",
                "updated_at" : "2017-11-28 19:22:43",
                "created_at" : "2017-11-28 19:22:43",
                "long_name" : "中华人民共和国",
                "district_name" : "",
                "open_name" : "花园街天安门广场旁",
                "nearby_landmark" : "天安门,毛主席纪念堂,国家博物馆,故宫,南池子大街"
    },
                   {
                           "id" : "51",
                上一次请求返回的结果里，对应的是数组下标为0的商品信息，cursor以此往前推移
             "previous_cursor" : 1,
                      上一次请求返回的结果里，对应的是数组下标为length-1的商品信息，cursor以此往后推移
             "next_cursor" : 1,
    */
    public List<GoodsBean> goods;
    /**
     * Cursors are strings; per the note, previous tracks index 0 of the last page and next tracks
     * index length-1.
     */
    public String previous_cursor;
    public String next_cursor;
}
