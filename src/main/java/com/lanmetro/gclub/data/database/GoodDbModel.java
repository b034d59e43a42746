/*
 * LiteOrm entity for the goods table, with one row per goods item in a shop's cart, and the
 * converter to and from the network CarGoodModel. The constructor copies a CarGoodModel in along
 * with a shop id, and getGoodModel copies the fields back out, leaving out the shop id and the row
 * key.
 */
package com.lanmetro.gclub.data.database;

import com.lanmetro.gclub.network.model.CarGoodModel;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 描述:数据库实体（购物车商品信息）
 */
@Table("goods")
public class GoodDbModel {
	//主键
	@PrimaryKey(AssignType.AUTO_INCREMENT)
	private int _id;
	/**
	 * goodsid and shopid share UniqueCombine group 1, so each item appears at most once per shop.
	 */
	@UniqueCombine(1)
	public String goodsid;
	public String name;
	public String price;
	public String num;
	public String vip_price;
	@UniqueCombine(1)
	public String shopid;

	public static final String GOODSID = "goodsid";
	public static final String NAME = "name";
	public static final String PRICE = "price";
	public static final String NUM = "num";
	public static final String VIP_PRICE = "vip_price";
	public static final String S_ID = "shopid";

	/**
	 * shopid comes from sid, not from the model, so the caller chooses the shop.
	 */
	public GoodDbModel(CarGoodModel carGoodModel, String sid) {
		goodsid = carGoodModel.getGoodsid();
		name = carGoodModel.getName();
		price = carGoodModel.getPrice();
		num = carGoodModel.getNum();
		vip_price = carGoodModel.getVipPrice();
		shopid = sid;
	}

	public GoodDbModel() {

	}

	public CarGoodModel getGoodModel() {
		CarGoodModel carGoodModel = new CarGoodModel();
		carGoodModel.setGoodsid(goodsid);
		carGoodModel.setName(name);
		carGoodModel.setNum(num);
		carGoodModel.setPrice(price);
		carGoodModel.setVipPrice(vip_price);
		return carGoodModel;
	}
}
