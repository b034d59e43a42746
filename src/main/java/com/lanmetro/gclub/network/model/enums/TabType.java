/*
 * Integer ids 1 to 4 for the home, coffee, activity and me tabs.
 */
package com.lanmetro.gclub.network.model.enums;

public interface TabType {
	public static final int Tab_Home=1;
	public static final int Tab_Coffee=2;
	public static final int Tab_Active=3;
	public static final int Tab_Me=4;
}
