/*
 * Single-letter pickup state codes: N unpicked, Y picked, Q canceled.
 */
package com.lanmetro.gclub.network.model.enums;

public interface OrderStateType {
	// 提货 备货
	public static final String Unpicked = "N";
	public static final String Picked = "Y";
	public static final String Canceled = "Q";
}
