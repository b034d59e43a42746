/*
 * Holds shared string constants, including the salt MD5Util appends before hashing.
 */
package com.lanmetro.btsdk.utils;

/**
 * @memo　：　一些常量
 */
public class Constant
{
	//MD5输入加的盐
	public static final String salt = "lvsdk";
	
	
	public static final String UN_USEFUL = "unuseful";
	
	
}
