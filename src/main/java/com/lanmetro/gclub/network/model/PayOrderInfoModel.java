package com.lanmetro.gclub.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Order data a pay channel needs. params is the signed Alipay order string; the other fields are
 * the WeChat Pay request.
 */
public class PayOrderInfoModel {

    public String params;

    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    @SerializedName("package")
    public String packageValue;
    public String sign;
}
