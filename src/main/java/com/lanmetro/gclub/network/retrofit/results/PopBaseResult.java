/*
 * Holds an integer result code, a message and raw JSON data, plus two named result code constants.
 */
package com.lanmetro.gclub.network.retrofit.results;

import com.google.gson.JsonElement;

/**
 * Gclub API 返回数据结构
 */
public class PopBaseResult {
	public static final int SUCCESS = 1;
	public static final int TICKET_ERROR = 9909;

	public int result;
	public String message;
	public JsonElement data;
}
