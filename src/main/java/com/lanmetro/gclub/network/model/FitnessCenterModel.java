/*
 * Serializable fitness item of public fields, with image() choosing which of two image strings to
 * return.
 */
package com.lanmetro.gclub.network.model;

import android.text.TextUtils;

import java.io.Serializable;

public class FitnessCenterModel implements Serializable{

    public int price;
    public String desc;
    public int status;
    public String image;
    public String image_new;
    public String name;
    public int price_vip;
    public int number;     // 订单份数
    public int orderNumber;// 预定份数

    public String mProjectId;
    public String mContactName;
    public String mContactNumber;
    /**
     * Boxed Long, so unlike the int fields it can be null and must be checked before unboxing.
     */
    public Long mChosenDate;

    /**
     * Returns image_new unless TextUtils.isEmpty finds it null or "", else image; e.g. image_new
     * "" with image "a.png" gives "a.png".
     */
    public String image() {
        if (TextUtils.isEmpty(image_new)) {
            return image;
        }

        return image_new;
    }
}
