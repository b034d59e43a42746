/*
 * Keeps one process-wide LiteOrm instance and offers static queries over the goods and shop
 * tables. initDatabase must run before any other method, because each one goes through getDb,
 * which throws IllegalStateException while the instance is unset. Goods rows are found by the pair
 * of goods id and shop id, and counts are stored as text, so reads parse them and writes format
 * them.
 */
package com.lanmetro.gclub.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.lanmetro.gclub.network.model.CarGoodModel;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.List;

public class DbManager {
	private static LiteOrm sDb;

	/**
	 * 初始化数据库, 并设置版本升级回调
	 */
	public static void initDatabase(Context context) {
		// The third argument leaves LiteOrm's debug mode off; VERSION and the listener decide when
		// the drop callback runs.
		DataBaseConfig config = new DataBaseConfig(context, DBConstants.NAME, false,
				DBConstants.VERSION, new SQLiteHelper.OnUpdateListener() {
			@Override
			public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
				db.rawQuery("DROP TABLE IF EXISTS " + DBConstants.TableNames.SHOP_CART, null);
				db.rawQuery("DROP TABLE IF EXISTS " + DBConstants.TableNames.SHOP, null);
				db.rawQuery("DROP TABLE IF EXISTS " + DBConstants.TableNames.CART_GOODS, null);
			}
		});
		// Calling initDatabase again replaces sDb with a new instance.
		sDb = LiteOrm.newSingleInstance(config);
	}

	public synchronized static LiteOrm getDb() {
		if (sDb == null) {
			throw new IllegalStateException("\u6570\u636e\u5e93\u521d\u59cb\u5316\u672a\u5b8c\u6210, \u8bf7\u4e0d\u8981\u5728\u6570\u636e\u5e93\u521d\u59cb\u5316\u4e4b\u524d\u8bbf\u95ee\u6570\u636e\u5e93");
		}
		return sDb;
	}

	/**
	 * 根据商品id和商家id,获取相应的商品数
	 */
	public static int getCarGoodsNum(String goodsId, String shopId) {
		// Only the first match is read; the unique goodsid and shopid pair in GoodDbModel limits
		// it to one row.
		QueryBuilder<GoodDbModel> qb = QueryBuilder.create(GoodDbModel.class).where("goodsid=? and shopid=?", goodsId, shopId);
		ArrayList<GoodDbModel> list = getDb().query(qb);
		if (list != null && list.size() > 0) {
			GoodDbModel item = list.get(0);
			// A null or non-numeric num makes parseInt throw NumberFormatException; no match
			// returns 0.
			return Integer.parseInt(item.num);
		} else {
			return 0;
		}
	}

	/**
	 * 更改对应商家对应商品的数量
	 */
	public static boolean updateCarGoodsNum(String goodsid, String shopid, long num) {
		// The count is written as text to match the String num column.
		ColumnsValue cv = new ColumnsValue(new String[]{"num"}, new Object[]{String.valueOf(num)});
		WhereBuilder wb = WhereBuilder.create(GoodDbModel.class).where("goodsid=? and shopid=?", new Object[]{goodsid, shopid});
		// Any result other than -1 counts as success, so updating no matching row still returns
		// true.
		return DbManager.getDb().update(wb, cv, ConflictAlgorithm.Replace) != -1;

	}

	/**
	 * 获取所有数据的条数
	 */
	public static long getAllShopCarItem() {

		// Counts goods rows across all shops, not the summed quantities.
		return getDb().queryCount(GoodDbModel.class);

	}

	public static List<CarGoodModel> getCarGoodModelByShopId(String shopId) {
		// Converts each stored row for the shop into a CarGoodModel; no rows gives an empty list.
		return Stream.of(getDb().query(
				QueryBuilder.create(GoodDbModel.class).where("shopid=?", shopId)
		)).map((Function<GoodDbModel, CarGoodModel>) GoodDbModel::getGoodModel).toList();
	}

	public static void clearGoods() {
		getDb().deleteAll(GoodDbModel.class);
	}

	/**
	 * 删除某个商家
	 */
	public static void deleteShop(String shopId) {
		// Deletes only ShopDbModel rows; goods rows for that shop stay in place.
		getDb().delete(WhereBuilder.create(ShopDbModel.class).where("shopid=?", new Object[]{shopId}));
	}

	/**
	 * 根据商品id和商家id  删除商品信息
	 */
	public static void deleteCarGoodWithSid(String goodsId, String shopId) {
		getDb().delete(WhereBuilder.create(GoodDbModel.class).where("goodsid=? and shopid=?", new Object[]{goodsId, shopId}));
	}


}
