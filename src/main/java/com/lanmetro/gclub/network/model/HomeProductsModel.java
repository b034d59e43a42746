/*
 * Serializable wrapper whose Goods field holds a list of the package-level GoodsBean.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

public class HomeProductsModel implements Serializable {

    public List<GoodsBean> Goods;

}
