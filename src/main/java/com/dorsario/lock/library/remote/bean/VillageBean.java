package com.dorsario.lock.library.remote.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A village (residential estate or office park) with its houses.
 */
public class VillageBean implements Serializable {
    public String id;
    public String name;
    public int type;
    public float latitude;
    public float longitude;
    public String provinceName;
    public String cityName;
    public String address;
    public String contactNumber;
    public ArrayList<HouseBean> houses = new ArrayList<>();
}
