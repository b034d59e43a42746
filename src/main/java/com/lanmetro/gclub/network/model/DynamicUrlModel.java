/*
 * Serializable carrier of String values under fixed field names, with no methods; two fields are
 * bound to differently named JSON keys through Gson's @SerializedName, and any field not set stays
 * null.
 */
package com.lanmetro.gclub.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DynamicUrlModel implements Serializable {

//精选 logo 标签id
    @SerializedName("jifenjingxuan_tagId")
    public String homeSuggestionTagId;
    /**
     * Under Gson's default naming, fields without an annotation are matched by their exact Java
     * name, so renaming one, even its case or underscores, changes the key it is read from.
     */
    public String ventureService;
    public String qiyezhanshi;
    public String zhengwu;
    public String free_WIFI_h5;
    public String bangongzulin;
    public String shangpuzulin;
    public String friendShip_appToken;
    public String qiye;
    public String roomrent_testDomain;
    public String friendShip_appId;
    public String profileBackgroundImage;
    public String aboutlvdi;
    public String game_h5_URL_test;
    public String oav2_test;
    public String tingcheczulin;
    public String roomrent_prodDomain;
    public String friendShip_server_URL;
    public String hot_sale_tag_id;
    public String zhinengjiaju_getuser;
    public String game_h5_URL;
    public String wuyefuwu_zhuzhai;
    public String oav2;
    public String wuyefuwu;
    public String commuting;
    public String illegal_inquiry;
    /**
     * The annotation fixes the key, so this Java name can change freely without affecting what is
     * read.
     */
    @SerializedName("shangchengtuijian_tagId")
    public String storeSuggestionTagId;
    public String coupon;
    public String evcard;
    public String washing;
}
