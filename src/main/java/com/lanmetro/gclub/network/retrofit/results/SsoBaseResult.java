/*
 * Holds a string code, a message, raw JSON data and a separate ticket string.
 */
package com.lanmetro.gclub.network.retrofit.results;

import com.google.gson.JsonElement;

public class SsoBaseResult {

	public String code;
	public String msg;
	public JsonElement data;
	public String ticket;

}
