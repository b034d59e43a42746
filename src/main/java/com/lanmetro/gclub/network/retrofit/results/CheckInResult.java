/*
 * Holds a raw JSON data payload plus a nested error object carrying a code and message.
 */
package com.lanmetro.gclub.network.retrofit.results;

import com.google.gson.JsonElement;

public class CheckInResult {
	public static class Result {
		public int errorCode;
		public String msg;
	}
	public JsonElement data;
	public Result error;
}
