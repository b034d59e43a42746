/*
 * String login-result codes: "0" success, "1" failure, "9" expired token.
 */
package com.lanmetro.gclub.network.model.enums;

public interface TokenType {
	// 登录成功
	public static final String Success="0";
	// 登录失败
	public static final String Error ="1";
	// token过期
	public static final String Expire="9";
	
}
