package com.lanmetro.gclub.data.database;

import com.lanmetro.gclub.network.model.ShopModel;
import com.litesuits.orm.db.annotation.Table;

/**
 * 描述:数据库实体（门店信息）. The shop as kept in the shop table; the columns are ShopModel's
 * fields, keyed by shopid.
 */
@Table(DBConstants.TableNames.SHOP)
public class ShopDbModel extends ShopModel {

	/**
	 * The given shop itself when it already is a ShopDbModel, otherwise a copy of it.
	 */
	public static ShopDbModel of(ShopModel shop) {
		if (shop == null || shop instanceof ShopDbModel) {
			return (ShopDbModel) shop;
		}
		ShopDbModel model = new ShopDbModel();
		model.setShopid(shop.getShopid());
		model.setShopname(shop.getShopname());
		model.setAddress(shop.getAddress());
		model.setXyz(shop.getXyz());
		model.setTelephone(shop.getTelephone());
		model.setHeadimage(shop.getHeadimage());
		return model;
	}
}
