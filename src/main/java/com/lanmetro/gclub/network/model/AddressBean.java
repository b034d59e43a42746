/*
 * Serializable postal address with province, city and district ids, a nested district object,
 * contact name and mobile, a default flag, status and timestamps.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;

public class AddressBean implements Serializable {

    //    "is_default"文档上注明可能有三个值：0, 1, 2
    public String _id;
    public String address;
    public String address_hash;
    public int address_type;
    public int city_id;
    public int crts;
    public DistrictBean district;
    public int district_id;
    public int is_default;
    public String mobile;
    public String name;
    public int province_id;
    public int status;
    public String uid;
    public int upts;
}
