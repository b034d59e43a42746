package com.lanmetro.gclub.network.model;

public class CityLocationModel {
    /*
    {
    "status": "OK",
    "data": [
        {
            "name": "深圳市",
            "id": 2438,
            "type": 2,
            "longitude": 114.088155,
            "latitude": 22.573932,
            "parentid": 27,
            "distance": 442000
        }
    ]
}
    */
    public String status; //状态
    public DataBean data; //经纬度数据

    public static class DataBean {
        public String name; //市名
        public int id;
        public int type;
        public double longitude; //经度
        public double latitude; //纬度
        public int parentid;
        /**
         * An int, e.g. 442000 in the sample; its unit is not stated.
         */
        public int distance;
    }
}
