/*
 * Stores cart items in the cartgoods table, one row per goods id and shop id pair, and reads them
 * back as CarGoodModel objects or as counts. Every method goes through the database handle
 * inherited from BaseDAO, which is opened when the lazily created singleton is first built.
 * Quantities are kept as text, so the insert, update and count methods turn them to and from
 * integers on each call. Most queries filter on goodsid and _sid together. deleteCarGood and
 * getCarGoodById filter on goodsid alone, so they reach the rows of every shop.
 */
package com.lanmetro.gclub.data.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.android.mglibrary.network.MGJsonHelper;
import com.android.mglibrary.util.MGLogUtil;
import com.lanmetro.gclub.network.model.CarGoodModel;

import java.util.ArrayList;
import java.util.List;

public class CarGoodsDao extends BaseDAO {


    private static CarGoodsDao instance = null;
    private static final String Tag = "CarGoodsDao";

    /**
     * Creates the instance on the first call without locking, which also opens the database then;
     * later calls return the same object.
     */
    public static CarGoodsDao instance() {
        if (instance == null) {
            instance = new CarGoodsDao();
        }
        return instance;
    }

    /**
     * The row is tied to shopId through _sid. The table has no key constraint, so a second call
     * for the same goods and shop adds another row instead of replacing the first. Returns false
     * when insert reports -1.
     */
    public boolean insertCarGoods(CarGoodModel carGoodModel, String shopId) {
        ContentValues values = new ContentValues();
        values.put("goodsid", carGoodModel.getGoodsid());
        values.put("name", carGoodModel.getName());
        values.put("price", carGoodModel.getPrice());
        values.put("num", carGoodModel.getNum());
        values.put("vip_price", carGoodModel.getVipPrice());

        values.put("_sid", shopId);
        MGLogUtil.i(Tag + "插入商品信息：" + MGJsonHelper.instance().objToJson(carGoodModel) + shopId);
        long id = mDb.insert("cartgoods", null, values);
        return id != -1;
    }

    public int deleteCarGood(String goodId) {
        // Matches goodsid only, so the goods is removed from every shop's cart; returns the number
        // of rows deleted, 0 if none.
        return mDb.delete("cartgoods","goodsid=?",new String[]{goodId});
    }
    /**
     *
     * @param goodId 进入详情后点击了哪一个商品
     * @param shopid 点击商品后，一个商品有多个门店对象，有可能被选中删除商品数量的某个门店
     * @return 删除的行数
     */

    public int deleteCarGoodWithSid(String goodId,String shopid) {
        return mDb.delete("cartgoods","goodsid=? and _sid=?",new String[]{goodId,shopid});
    }

    /**
     * 从购物车更新商品数量
     *
     * @return 更新的行数
     */
    public int updateCarGoods(String goodsid,String shopid,int num) {
        // The count is stored as text to match the num TEXT column, e.g. 3 becomes "3".
        String realnum = "" +num;
        ContentValues v = new ContentValues();
        v.put("num", realnum);
        MGLogUtil.i("shop_tag+" + "需要更新商品的数量" + num);
        // Updates every row matching both ids. Returns 0 when the item is not in that shop's cart,
        // and in that case no row is inserted.
        return mDb.update("cartgoods", v, "goodsid=? and _sid=?", new String[]{goodsid,shopid});
    }

    /**
     * 从购物车更新商品数量
     *
     * @return 更新的行数
     */
    public int updateCarGoodsWithSid(String goodsid,String shopid,int num) {
        String realnum = "" +num;
        ContentValues v = new ContentValues();
        v.put("num", realnum);
        // Runs the same statement as updateCarGoods, without the log line.
        return mDb.update("cartgoods", v, "goodsid=? and _sid=?", new String[]{goodsid,shopid});
    }

    /**
     * 从购物车获取商品数量
     *
     * @return 商品数量
     */
    public int getCarGoodsNum(String goodsid,String shopid) {
        // Default used when no row matches, so an absent item reads as 0.
        String num = "0";
        Cursor c = mDb.query("cartgoods", null, "goodsid=? and _sid=?", new String[]{goodsid, shopid}, null, null, null);
        MGLogUtil.i(Tag + c.getCount());
        if (c != null) {
            // If several rows match, the loop keeps the num of the last one.
            while (c.moveToNext()) {
                num = c.getString(c.getColumnIndex("num"));

            }
            c.close();
        }
        MGLogUtil.i(Tag + num);
        // Throws NumberFormatException if the stored text is not an integer.
        return Integer.parseInt(num);
    }

    /**
     * 从数据库查询单个商品信息
     *
     * @param cargoodsId 商品ID
     * @return CarGoodModel对象
     */
    public CarGoodModel getCarGoodById(String cargoodsId) {
        CarGoodModel carGoodModel = null;
        // Matches goodsid only, so when the item is in several shops the first row returned is
        // used.
        Cursor c = mDb.query("cartgoods", null, "goodsid= ?", new String[]{String.valueOf(cargoodsId)}, null, null, null);
        int nameCol = c.getColumnIndex("name");
        int goodsidCol = c.getColumnIndex("goodsid");
        int numCol = c.getColumnIndex("num");
        int priceCol = c.getColumnIndex("price");
        c.getColumnIndex("_sid");
        // The result stays null when nothing matches; _sid and vip_price are not copied into the
        // model.
        if (c.moveToFirst()) {
            carGoodModel = new CarGoodModel();
            carGoodModel.setName(c.getString(nameCol));
            carGoodModel.setNum(c.getString(numCol));
            carGoodModel.setPrice(c.getString(priceCol));
            carGoodModel.setGoodsid(c.getString(goodsidCol));

        }
        if (c != null) c.close();
        return carGoodModel;
    }


    public int getAllShopCar() {
        Cursor c = mDb.query("cartgoods", null, null, null, null, null, null);
        int allNum = 0;
        // Sums quantities over all shops, e.g. rows with num "2" and "3" give 5.
        while (c.moveToNext()) {
            String num = c.getString(c.getColumnIndex("num"));
            allNum += Integer.parseInt(num);
        }
        c.close();
        return allNum;
    }

    public int getAllShopCarItem() {
        Cursor c = mDb.query("cartgoods", null, null, null, null, null, null);

        // Counts rows, not quantities, so the same two rows give 2.
        int count = c.getCount();
        c.close();
        return count;
    }

    /**
     * 根据门店id获取购物车对象
     *
     * @param shopid 门店id
     * @return 购物车对象
     */
    public List<CarGoodModel> getCarGoodModelByShopid(String shopid) {
        Cursor c = mDb.query("cartgoods", null, "_sid=?", new String[]{shopid}, null, null, null);
        List<CarGoodModel> lists = new ArrayList<>();
        CarGoodModel carGoodModel;
        // Returns an empty list when the shop has no rows.
        while (c.moveToNext()) {
            carGoodModel = new CarGoodModel();
            carGoodModel.setName(c.getString(c.getColumnIndex("name")));
            carGoodModel.setGoodsid(c.getString(c.getColumnIndex("goodsid")));
            carGoodModel.setPrice(c.getString(c.getColumnIndex("price")));
            carGoodModel.setNum(c.getString(c.getColumnIndex("num")));
            carGoodModel.setVipPrice(c.getString(c.getColumnIndex("vip_price")));
            lists.add(carGoodModel);
        }

        c.close();
        return lists;
    }

    /**
     * 清空购物车
     */
    public void clearGoods() {
        // Removes the rows of every shop and leaves the shop table untouched.
        String sql = "DELETE FROM cartgoods;";
        mDb.execSQL(sql);
    }

}
