/*
 * Stores shops in the shop table and reads them back as ShopModel objects, using the database
 * handle shared through BaseDAO. The singleton is created on first use without locking. shopid is
 * the table's primary key, so each shop occupies at most one row and inserting an existing id
 * fails instead of overwriting.
 */
package com.lanmetro.gclub.data.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.network.model.ShopModel;

import java.util.ArrayList;
import java.util.List;

public class ShopDAO extends BaseDAO {
    
    
    private static ShopDAO instance = null;
    private static final String Tag = "ShopDAO:";
    
    public static ShopDAO instance() {
        if (instance == null) {
            instance = new ShopDAO();
        }
        return instance;
    }
    
    /**
     * 向本地插入门店信息
     *
     * @param shopModel ShopModel门店对象
     * @return boolean 是否成功
     */
    public boolean insertShops(ShopModel shopModel) {
        ContentValues values = new ContentValues();
        values.put("shopid", shopModel.getShopid());
        values.put("shopname", shopModel.getShopname());
        values.put("address", shopModel.getAddress());
        values.put("xyz", shopModel.getXyz());
        values.put("telephone", shopModel.getTelephone());
        // Because shopid is the primary key, a duplicate id makes insert return -1, so the method
        // returns false and the old row stays.
        long id = mDb.insert("shop", null, values);
        MGLogUtil.i(Tag + "插入门店信息：" + MGJsonHelper.instance().objToJson(shopModel));
        return id != -1;
    }
    
    /**
     * 从数据库删除门店信息
     *
     * @param shopId 门店ID
     * @return boolean 是否成功
     */
    public boolean deleteShop(String shopId) {
        int affect = mDb.delete("shop", "shopid=?", new String[]{shopId});
        // False when no row had that id.
        return affect > 0;
    }
    
    /**
     * 清空门店数据
     */
    public void clearShops() {
        String sql = "DELETE FROM shop;";
        // Only the shop table is emptied; cart rows in cartgoods keep their _sid values.
        mDb.execSQL(sql);
    }
    
    /**
     * 从数据库查询单个门店信息
     *
     * @param shopId 门店ID
     * @return ShopModel对象
     */
    public ShopModel getShopById(String shopId) {
        ShopModel shopModel = null;
        Cursor c = mDb.query("shop", null, "shopid= ?", new String[]{String.valueOf(shopId)}, null, null, null);
        int addressCol = c.getColumnIndex("address");
        int shopidCol = c.getColumnIndex("shopid");
        int shopnameCol = c.getColumnIndex("shopname");
        int xyzCol = c.getColumnIndex("xyz");
        // Returns null when the id is absent; telephone is not read here, unlike in getShops.
        if (c.moveToFirst()) {
            shopModel = new ShopModel();
            shopModel.setShopid(c.getString(shopidCol));
            shopModel.setAddress(c.getString(addressCol));
            shopModel.setShopname(c.getString(shopnameCol));
            shopModel.setXyz(c.getString(xyzCol));
        }
        
        c.close();
        return shopModel;
    }
    
    public List<ShopModel> getShops() {
        Cursor c = mDb.query("shop", null, null, null, null, null, null);
        List<ShopModel> shopModels = new ArrayList<>();
        ShopModel shopModel;
        // Returns an empty list when no shops are stored; row order is whatever SQLite returns,
        // since no ordering is given.
        while (c.moveToNext()) {
            shopModel = new ShopModel();
            shopModel.setShopname(c.getString(c.getColumnIndex("shopname")));
            shopModel.setXyz(c.getString(c.getColumnIndex("xyz")));
            shopModel.setAddress(c.getString(c.getColumnIndex("address")));
            shopModel.setShopid(c.getString(c.getColumnIndex("shopid")));
            shopModel.setTelephone(c.getString(c.getColumnIndex("telephone")));
            shopModels.add(shopModel);
        }
        
        c.close();
        return shopModels;
    }
    
    
}
