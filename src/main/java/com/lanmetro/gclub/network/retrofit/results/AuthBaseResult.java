/*
 * Holds a response's integer status, message and raw JSON content payload.
 */
package com.lanmetro.gclub.network.retrofit.results;

import com.google.gson.JsonElement;

public class AuthBaseResult {
	public int status;
	public String message;
	public JsonElement content;
}
