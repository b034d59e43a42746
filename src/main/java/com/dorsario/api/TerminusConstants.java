/*
 * Holds the shared codes of the SDK: connect result flags, battery levels, pairing admin markers
 * and lock categories. It has no state or methods, and callers compare values against these
 * fields, such as TerminusKey.getBattery against BATTYPE_LEVEL_* and getKeyCate against CATE_*.
 */
package com.dorsario.api;

public class TerminusConstants {
	/**
	 * Connect flag
	 */
	public static final int CONNECT_FLAG_CONNECT_FAIL = 0xc9;
	/**
	 * Each flag is a distinct int, so one switch can dispatch on them. CONNECT_SUCC (0x65) and
	 * OPERATION_SUCC (0x66) are separate codes.
	 */
	public static final int CONNECT_FLAG_CONNECT_SUCC = 0x65;
	public static final int CONNECT_FLAG_DATA_ERROR = 0xcb;
	public static final int CONNECT_FLAG_DATA_ERROR_CLEARED = 0xd4;
	public static final int CONNECT_FLAG_DATA_ERROR_DISABLED = 0xd6;
	public static final int CONNECT_FLAG_DATA_ERROR_FULL = 0xd7;
	public static final int CONNECT_FLAG_DATA_ERROR_LOCK_OUT = 0xd5;
	public static final int CONNECT_FLAG_DATA_ERROR_PASSWORD = 0xd3;
	public static final int CONNECT_FLAG_ERROR_BLUETOOTH_DISABLED = 0xe0;
	public static final int CONNECT_FLAG_ERROR_IS_NOT_BLE_DEVICE = 0xdd;
	public static final int CONNECT_FLAG_MAC_ERROR = 0xde;
	public static final int CONNECT_FLAG_OPERATION_SUCC = 0x66;
	public static final int CONNECT_FLAG_RECEIVE_ERROR = 0xca;
	public static final int CONNECT_FLAG_SET_MODEL_ERROR = 0xdf;
	
	/**
	 * Battery flag
	 */
	public static final int BATTYPE_LEVEL_1 = 1;
	/**
	 * The levels are 1, 3, 5 and 9, with gaps between them, so match them by equality rather than
	 * as a contiguous range.
	 */
	public static final int BATTYPE_LEVEL_3 = 3;
	public static final int BATTYPE_LEVEL_5 = 5;
	public static final int BATTYPE_LEVEL_9 = 9;
	
	/**
	 * Pair keys
	 */
	public static final String ID_PIER_SET_ADMIN 	= "01";
	public static final String ID_PIER_UNSET_ADMIN 	= "00";
	
	/**
	 * Categories
	 */
	public static final int CATE_CAR = 3;
	public static final int CATE_COMPANY = 5;
	public static final int CATE_DS = 10;
	public static final int CATE_GATE = 9;
	public static final int CATE_GONGZU = 7;
	public static final int CATE_MEN = 0;
	public static final int CATE_MOTO = 1;
	public static final int CATE_OTHER = 8;
	public static final int CATE_STRONGBOX = 4;
	/**
	 * The user categories sit at 96 to 99, apart from the built-in 0 to 10 with 2 unused, so any
	 * category of 96 or more is in this group.
	 */
	public static final int CATE_USER_ENTRANCE = 96;
	public static final int CATE_USER_GARAGE = 98;
	public static final int CATE_USER_LOUDONG = 97;
	public static final int CATE_USER_OTHER = 99;
	public static final int CATE_VILLAGE = 6;
}
