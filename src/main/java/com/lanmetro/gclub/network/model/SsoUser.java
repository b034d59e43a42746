/*
 * Serializable user profile made of string fields, with helpers that build a display name and an
 * avatar address.
 */
package com.lanmetro.gclub.network.model;

import android.text.TextUtils;

import com.lanmetro.gclub.util.FunctionUtils;

import java.io.Serializable;

public class SsoUser implements Serializable {
    public String cmmemid;
    public String cmcustid;
    public String cmname;
    public String cmmobile;
    public String cmemail;
    public String cmsex;
    public String cmbirthday;
    public String cmidtype;
    public String cmidno;
    public String cmaddr;
    public String cmczz;
    public String cdmstatus;
    public String cdmmindate;
    public String cdmmaxdate;
    public String cdmtype;
    public String cdmmkt;
    public String cmtotjf;
    public String ctname;
    public String cmptname;
    public String crelation;

    public String wrapName() {
        // If cmname is null or empty, returns the fixed prefix plus cmmobile from index 7 onward.
        // For example, 13800001234 gives the prefix followed by 1234. In that case cmmobile must
        // be non-null with at least seven characters, or substring throws.
        return TextUtils.isEmpty(cmname) ? "会员" + cmmobile.substring(7) : cmname;
    }

    public String avatarUrl() {
        return FunctionUtils.getImageUrl(cmptname);
    }
}
