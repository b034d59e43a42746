/*
 * Flat copy of the address object nested in the sample response, with ids, hash, flags, owner uid
 * and creation and update stamps.
 */
package com.lanmetro.gclub.network.model;

public class AddressUpdateResultModel {
    public String _id;
    public String address;
    public String address_hash;
    public int city_id;
    public int crts;
    public int district_id;
    /**
     * The sample sends is_default and _id as quoted strings; is_default is bound to an int here,
     * while _id stays a String.
     */
    public int is_default;
    public String mobile;
    public String name;
    public int province_id;
    public int status;
    public String uid;
    public int upts;
    /*
    {
     *       "status": 0,
     *       "address": {
     *           "_id": "18",
     *           "is_default": "1",
     *           "name": "张三",
     *           "province_id": 110000,
     *           "city_id": 110100,
     *           "district_id": 110101,
     *           "address": "通州区",
     *           "address_hash": "a66b99fc7ff353ae2b16126b06bcf1c5",
     *           "status": 1,
     *           "crts": 1511275586,
     *           "upts": 1511275586,
     *           "uid": "1_1717200"
     *       }
     *   }*/
}
