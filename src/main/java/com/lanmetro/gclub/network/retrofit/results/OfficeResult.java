/*
 * Holds an integer status, a message and a raw JSON data payload.
 */
package com.lanmetro.gclub.network.retrofit.results;

import com.google.gson.JsonElement;

public class OfficeResult {
	public int status;
	public String msg;
	public JsonElement data;
}
