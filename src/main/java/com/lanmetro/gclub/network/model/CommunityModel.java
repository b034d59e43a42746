package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

/*
        "country_code": "110100",
                "long_name": "中华人民共和国",
                "district_name": "通州区",
                "open_name": "乔庄西里",
                "nearby_landmark": "新华联广场,西门环宇荟,永顺路头,圆心城"
 */
public class CommunityModel<item> implements Serializable {

    public String status;
    /**
     * The type parameter is named item, not T; it sets the element type of data.
     */
    public List<item> data;
}
