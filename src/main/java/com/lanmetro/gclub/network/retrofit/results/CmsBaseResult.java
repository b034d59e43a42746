/*
 * Holds an integer error field, a message and a raw JSON data payload.
 */
package com.lanmetro.gclub.network.retrofit.results;

import com.google.gson.JsonElement;

public class CmsBaseResult {
	public int error;
	public String msg;
	public JsonElement data;
}
