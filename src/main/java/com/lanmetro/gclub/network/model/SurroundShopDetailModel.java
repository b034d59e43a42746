/*
 * Shop detail marked for Parceler, holding location parts, phone, business hours, description and
 * a collect flag, plus a joined address helper.
 */
package com.lanmetro.gclub.network.model;

import android.text.TextUtils;

import org.parceler.Parcel;

@Parcel
public class SurroundShopDetailModel {
    public String store_id;
    public String store_city;
    public String attr;
    public String store_logo;
    public String store_name;
    public String store_region;
    public String store_province;
    public String tel;
    public String business_end_hours;
    public String business_start_hours;
    public String description;
    public boolean isCollect;

    public String getAddress() {
        // Each empty location part is replaced in the field itself with an empty string, so
        // getAddress changes the object, and a later parcel write carries "" instead of null. For
        // example, province A, a null city, region C and attr D give ACD.
        if (TextUtils.isEmpty(store_province)) {
            store_province = "";
        }
        if (TextUtils.isEmpty(store_city)) {
            store_city = "";
        }
        if (TextUtils.isEmpty(store_region)) {
            store_region = "";
        }
        return store_province + store_city + store_region + attr;
    }
}
