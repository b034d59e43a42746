/*
 * Holds a string code and a raw JSON data payload, with no message field.
 */
package com.lanmetro.gclub.network.retrofit.results;

import com.google.gson.JsonElement;

public class CrmBaseResult {
	public String code;
	public JsonElement data;
}
