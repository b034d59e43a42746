/*
 * Integer order-state codes: 1 awaiting shipment, 10 shipped, 20 received, 21 under review, and
 * 22.
 */
package com.lanmetro.gclub.network.model.enums;

public interface HotOrderStateType {
	// 待发货
	public static final int ORDER_NEED_SHIPMENT = 1;
	// 已发货
	public static final int ORDER_HAS_SHIPMENTed =10;
	// 已收货
	public static final int ORDER_HAS_RECEIVERED = 20;
	//审核中
	public static final int ORDER_REFUND_ING = 21;
	public static final int ORDER_REFUND_ED = 22;
}
