/*
 * Zero-padded two-digit string codes "01" to "04" for levels LV1 to LV4.
 */
package com.lanmetro.gclub.network.model.enums;

public interface LevelType {
	public static final String Level_1="01";//LV1
	public static final String Level_2="02";//LV2
	public static final String Level_3="03";//LV3
	public static final String Level_4="04";//LV4
}
