package com.lanmetro.gclub.network.model;

/**
 * Only address and title are mapped; the sample has no title key, so title can stay null.
 */
public class AdviceStore {
    public String address;
    public String title;

    /*
    "id": "452642",
    "name": "测试",
    "type": "0",
    "city_code": "440600",
    "city_name": "佛山市",
    "area_code": "440605",
    "area_name": "南海区",
    "address": "一百二十样地地16",
    "address_spa": "广东 佛山市 南海区 一百二十样地地16",
    "property_company": "测试某物某管有限公司",
    "area": "56",
    "cover_photo": "",
    "longitude": "113.032645",
    "latitude": "23.200434",
    "country_code": "0",
    "sequence": "0",
    "address_en": "",
     */
}
