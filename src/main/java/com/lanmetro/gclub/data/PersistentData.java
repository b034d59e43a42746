/*
 * Application-wide key-value store over one private SharedPreferences file named persistentData,
 * reached through the lazily created instance(). Each setter writes one key and each getter reads
 * it back with a default, which is mostly "" for strings. Most keys carry the gclub prefix;
 * vip_level, avatar_path, jf_rule and my_balance do not. Only the version name and the user info
 * are also cached in fields, so they must be written through their setters to keep the cache in
 * step. clearData and clearShopCar reset groups of values, and clearShopCar also calls the ShopDAO
 * and CarGoodsDao clear methods and zeroes a global counter.
 */
package com.lanmetro.gclub.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.mglibrary.network.MGJsonHelper;
import com.lanmetro.gclub.AppApplication;
import com.lanmetro.gclub.config.Constants;
import com.lanmetro.gclub.config.GlobalConfig;
import com.lanmetro.gclub.data.database.CarGoodsDao;
import com.lanmetro.gclub.data.database.ShopDAO;
import com.lanmetro.gclub.network.model.GUserModel;
import com.lanmetro.gclub.network.model.RspGAddressModel;
import com.lanmetro.gclub.network.model.ShopGoodsModel;
import com.lanmetro.gclub.network.model.UserModel;

public class PersistentData {
    /**
     * Created on the first instance() call; every later call returns this same object.
     */
    private static PersistentData mPersistentData = null;
    private AppApplication mApplication;
    private SharedPreferences mSharedPreferences;
    private UserModel mUserInfoModel;
    private	String mVersionName;
    private static final String mAppPrefix = "gclub";
    private PersistentData(){
        // The preferences file is opened from the application object, not from a caller's context.
        mApplication = AppApplication.instance();
        mSharedPreferences = mApplication.getSharedPreferences("persistentData",
                Context.MODE_PRIVATE);
    }

    public static PersistentData instance() {
        if (null == mPersistentData) {
            mPersistentData = new PersistentData();
        }
        return mPersistentData;
    }

    public void clearData(){
        // Every key is wiped except the access token, which is read before the clear and written
        // back after. The cached mUserInfoModel is reset, and mVersionName is left as it is.
        String access_token=getAccessToken();
        if (mSharedPreferences != null) {
            // apply updates the in-memory preferences at once, so the commit in setAccessToken
            // that follows writes into the cleared state and restores only the token.
            mSharedPreferences.edit().clear().apply();
        }
        mUserInfoModel = null;
        setAccessToken(access_token);
    }

    public String getVersionName() {
        // An empty cached value, including an empty stored one, triggers a fresh read from
        // preferences on every call.
        if (TextUtils.isEmpty(mVersionName)) {
            mVersionName = mSharedPreferences.getString(mAppPrefix + "version_name", "");
        }
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
        // commit writes synchronously, unlike the setters further down that use apply.
        mSharedPreferences.edit().putString(mAppPrefix + "version_name", versionName).commit();
    }

    public void setAccessToken(String accessToken) {
        mSharedPreferences.edit().putString(mAppPrefix + "accesstoken", accessToken).commit();
    }

    public String getAccessToken() {
        return mSharedPreferences.getString(mAppPrefix + "accesstoken", "");
    }

    public void setOToken(String o_token) {
        mSharedPreferences.edit().putString(mAppPrefix + "o_token", o_token).commit();
    }

    public String getOToken() {
        return mSharedPreferences.getString(mAppPrefix + "o_token", "");
    }

    public void setOToken2(String o_token2) {
        mSharedPreferences.edit().putString(mAppPrefix + "o_token2", o_token2).commit();
    }

    public String getOToken2() {
        return mSharedPreferences.getString(mAppPrefix + "o_token2", "");
    }

    public void setCookie(String cookie) {
        // DEV and other builds keep separate cookie keys, and getCookie returns null rather than
        // "" when no cookie is stored.
        if (Constants.config == Constants.Config.DEV) {
            mSharedPreferences.edit().putString(mAppPrefix + "cookie_dev", cookie).commit();
        } else {
            mSharedPreferences.edit().putString(mAppPrefix + "cookie", cookie).commit();
        }
    }

    public String getCookie() {
        if (Constants.config == Constants.Config.DEV) {
            return mSharedPreferences.getString(mAppPrefix + "cookie_dev", null);
        } else {
            return mSharedPreferences.getString(mAppPrefix + "cookie", null);
        }
    }

    public void setUserInfo(UserModel model) {
        mUserInfoModel = model;
        String userInfoJson = "";
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // A null model stores "" and also nulls the cache, so getUserInfo rebuilds the value on
        // its next call.
        if (model != null) {
            userInfoJson = MGJsonHelper.instance().objToJson(model);
            editor.putString(mAppPrefix + "user_info", userInfoJson);
        } else {
            editor.putString(mAppPrefix + "user_info", "");
        }
        editor.commit();
    }

    public UserModel getUserInfo() {
        // The cache is filled on first use. If parsing the stored JSON yields null, an empty
        // UserModel is cached instead, so this method does not return null.
        if (mUserInfoModel == null) {
            String jsonData = mSharedPreferences.getString(mAppPrefix + "user_info", "");
            mUserInfoModel= MGJsonHelper.instance().jsonToModel(jsonData, UserModel.class);
            if (mUserInfoModel == null) {
                mUserInfoModel = new UserModel();
            }
        }
        return mUserInfoModel;
    }

    public void setGUserAllModel(String model) {
        mSharedPreferences.edit().putString(mAppPrefix + "userall", model).commit();
    }

    public String getGUserAll() {
       return mSharedPreferences.getString(mAppPrefix + "userall", "");
    }

    public void setGUserModel(String model) {
        mSharedPreferences.edit().putString(mAppPrefix + "gusermodel", model).commit();
    }

    public String getGUserModel() {
        return mSharedPreferences.getString(mAppPrefix + "gusermodel", "");
    }

    public GUserModel getGuseRrealModel() {
        // Parses the stored string on every call; nothing is cached.
        String json = getGUserModel();
        return MGJsonHelper.instance().jsonToModel(json,GUserModel.class);
    }

    public void setVIPLevel(String vipLevel) {
        // This key has no gclub prefix, like avatar_path, jf_rule and my_balance, and clearData
        // still wipes it.
        mSharedPreferences.edit().putString("vip_level",vipLevel).apply();
    }

    public String getVIPLevel() {
        return mSharedPreferences.getString("vip_level","");
    }

    public void setUserAvatar(String path) {
        mSharedPreferences.edit().putString("avatar_path",path).commit();
    }

    public String getUserAvatar(){
        return mSharedPreferences.getString("avatar_path","");
    }

    public void  setCarTotalNum(String total_num) {
        mSharedPreferences.edit().putString(mAppPrefix + "total_num", total_num).commit();
    }

    public String getCarTotlaNum() {
        return mSharedPreferences.getString(mAppPrefix + "total_num", "");
    }

    public void setCarTotalFee(String total_fee) {
        mSharedPreferences.edit().putString(mAppPrefix + "total_fee", total_fee).commit();
    }

    public String getCarTotalFee() {
        return  mSharedPreferences.getString(mAppPrefix + "total_fee", "");
    }

    public void setCarShopTotalNum(int total_num) {
        // The shop count is stored as an int that defaults to 0, unlike the string car totals.
        mSharedPreferences.edit().putInt(mAppPrefix + "shop_total_num", total_num).commit();
    }

    public int getCarShopTotlaNum() {
        return mSharedPreferences.getInt(mAppPrefix + "shop_total_num", 0);
    }

    public void setCarShopTotalFee(String total_fee) {
        mSharedPreferences.edit().putString(mAppPrefix + "shop_total_fee", total_fee).commit();
    }

    public String getCarShopTotalFee() {
        return  mSharedPreferences.getString(mAppPrefix + "shop_total_fee", "");
    }


    public void setShopGoodsModel(String model) {
        mSharedPreferences.edit().putString(mAppPrefix +"shop_goods_model",model).commit();
    }

    public ShopGoodsModel getShopGoodsModel(){
        String shopGoodsModel = mSharedPreferences.getString(mAppPrefix +"shop_goods_model","");
        return MGJsonHelper.instance().jsonToModel(shopGoodsModel, ShopGoodsModel.class);
    }

    public void setJfRule(float rule) {
        mSharedPreferences.edit().putFloat("jf_rule",rule).commit();
    }

    public float getJfRule() {
       return  mSharedPreferences.getFloat("jf_rule",0);
    }

    public void setMyBalance(String balance) {
        mSharedPreferences.edit().putString("my_balance",balance).apply();
    }

    public String getMyBalance () {
       return  mSharedPreferences.getString("my_balance","");
    }



    public void clearShopCar(Context context) {
        // Resets the car fee, the car count and the shop goods model to "". It leaves
        // shop_total_num and shop_total_fee untouched, then clears both DAOs and the global goods
        // count.
        setCarTotalFee("");
        setCarTotalNum("");
        setShopGoodsModel("");
        ShopDAO.instance().clearShops();
        CarGoodsDao.instance().clearGoods();
        GlobalConfig.car_goods_num=0;
    }

    public void setTslUser (String phone) {
        mSharedPreferences.edit().putString(mAppPrefix +"tsl_phone",phone).apply();
    }

    public String getTslUser() {
        return mSharedPreferences.getString(mAppPrefix +"tsl_phone","13000000000");
    }

    public void setTslPubKey (String key) {
        mSharedPreferences.edit().putString(mAppPrefix +"tsl_pubkey",key).apply();
    }

    public String getTslPubKey() {
        // An unset key reads as the string "error", not "", so a check for empty does not detect a
        // missing key.
        return  mSharedPreferences.getString(mAppPrefix +"tsl_pubkey","error");
    }

    public void setUserTel(String mobile) {
        mSharedPreferences.edit().putString(mAppPrefix +"mobile",mobile).apply();
    }

    public String getUserTel () {
        return mSharedPreferences.getString(mAppPrefix +"mobile","");
    }

    public void setGHotModel(String model) {
        mSharedPreferences.edit().putString(mAppPrefix +"ghot_model",model).apply();
    }

    public String  getGHotModel() {
        return mSharedPreferences.getString(mAppPrefix +"ghot_model","");
    }

    public void clearGHotModel() {
        // Writes "" instead of removing the key; the getter returns "" in both cases.
        mSharedPreferences.edit().putString(mAppPrefix +"ghot_model","").apply();
    }

    public void setSelectedCitys(String citys) {
        mSharedPreferences.edit().putString(mAppPrefix +"selected_city",citys).apply();
    }

    public String getSelectedCitys() {
       return mSharedPreferences.getString(mAppPrefix +"selected_city","");
    }

    public void clearSelectedCitys() {
        mSharedPreferences.edit().putString(mAppPrefix +"selected_city","").apply();
    }

    public void setSelectedAddress(RspGAddressModel.DataBean.AddressBean selectedAddress) {
        // Stored as JSON text; getSelectedAddress parses it again on every call.
        mSharedPreferences.edit().putString(mAppPrefix +"selected_address",MGJsonHelper.instance().objToJson(selectedAddress)).apply();
    }

    public RspGAddressModel.DataBean.AddressBean getSelectedAddress() {
        String selectedAddress = mSharedPreferences.getString(mAppPrefix +"selected_address","");
        return MGJsonHelper.instance().jsonToModel(selectedAddress, RspGAddressModel.DataBean.AddressBean.class);
    }
    public void clearSelectedAddress() {
        mSharedPreferences.edit().putString(mAppPrefix +"selected_address","").apply();
    }
}
