/*
 * Holds the database file name and version passed to LiteOrm, plus table and column names grouped
 * by table.
 */
package com.lanmetro.gclub.data.database;

public interface DBConstants {
	//数据库名称
	String NAME = "gclub.db";
	/**
	 * Raising VERSION makes LiteOrm call the upgrade listener in DbManager, which drops the three
	 * tables named in TableNames.
	 */
	int VERSION = 4;

	interface TableNames {
		String SHOP_CART = "shopcart";
		String SHOP = "shop";
		String CART_GOODS = "cartgoods";
	}

	interface SHOP_CART {
		String ID = "_id";
		String MERCHANT_ID = "merchant_id";
		String TITLE = "title";
		String PRICE = "price";
		String DISCOUNT_PRICE = "discount_price";
		String PROMOTION_ID = "promotion_id";
		String ATTACHMENTS = "attachments";
		String IS_SELECTED = "is_selected";
		String NUM = "num";
		String BUY_NUM = "buy_num";
		String USER_ACCOUNT_ID = "usercount_id";
	}
	interface SHOP {
		String SHOP_ID = "shopid";
		String ADDRESS = "address";
		String SHOP_NAME = "shopname";
		String TELEPHONE = "telephone";
		String XYZ = "xyz";
	}
	interface CART_GOODS {
		String S_ID = "shopid";
		String GOODS_ID = "goodsid";
		String NAME = "name";
		String PRICE = "price";
		String NUM = "num";
		String VIP_PRICE = "vip_price";
	}
}
