/*
 * LiteOrm entity for the cart table; each field is a column, kept as text, with name constants
 * beside it.
 */
package com.lanmetro.gclub.data.database;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("cart")
public class CartDbModel {
	/**
	 * BY_MYSELF means LiteOrm does not generate _id, so it must be set before a row is saved.
	 */
	@PrimaryKey(AssignType.BY_MYSELF)
	public String _id;
	public String merchant_id;
	public String title;
	public String price;
	public String discount_price;
	public String promotion_id;
	public String attachments;
	/**
	 * Flags and counts such as is_selected, num and buy_num are strings, so readers must parse
	 * them.
	 */
	public String is_selected;
	public String num;
	public String buy_num;
	public String usercount_id;


	public static final String ID = "_id";
	public static final String MERCHANT_ID = "merchant_id";
	public static final String TITLE = "title";
	public static final String PRICE = "price";
	public static final String DISCOUNT_PRICE = "discount_price";
	public static final String PROMOTION_ID = "promotion_id";
	public static final String ATTACHMENTS = "attachments";
	public static final String IS_SELECTED = "is_selected";
	public static final String NUM = "num";
	public static final String BUY_NUM = "buy_num";
	public static final String USER_ACCOUNT_ID = "usercount_id";
}
