/*
 * Converts between byte arrays and hex strings: encoding overloads funnel into one loop of
 * uppercase two-digit pairs, and decoding overloads strip a separator, then parse each character
 * pair.
 */
package com.lanmetro.btsdk.utils;

/**
 * @memo　: 用于16进制和byte数组的转换
 */
public class ByteUtil
{
	
	/*************************** Hex转String***************************/
	/**
	 * 字节数组转16进制字符串
	 */
	public static String byte2HexString(byte[] b) 
	{
		return byte2HexString(b, ""); 
	}
	
	public static String byte2HexString(byte[] b, String separator)
    {
		// Converts the whole array; a null array throws NullPointerException here.
		return byte2HexString(b, b.length, separator);
	}
	
	/**
	 * 把前aLen个字节转换为大写16进制字符串，字节之间用separator分隔
	 */
	public static String byte2HexString(byte[] pakgegByte, int aLen, String separator) 
	{
		StringBuffer strPack = new StringBuffer();
		for (int i = 0; i < aLen; i++) 
		{
			// 把byte形式转换为16进制形式
			String hex = Integer.toHexString(pakgegByte[i] & 0xFF);
			// The & 0xFF maps negative bytes to 0..255, e.g. (byte)0xFF gives "ff"; padding turns
			// 0x0A into "0a", so {0x0A, 0xFF} with " " yields "0A FF".
			if (hex.length() < 2) {
				hex = "0" + hex;
			}
			strPack.append(hex);
			// 除最后一个字节外都加分隔符
			if (i < aLen - 1) {
				strPack.append(separator);
			}
		}
		return strPack.toString().toUpperCase();
	}

	
	/*************************** String转Hex***************************/

	
	/**
	 * Bytes from HexString<br>
	 * 无分隔符格式:"950301020362"
	 */
	public static byte[] hexString2Byte(String hexString) 
	{
		return hexString2Byte(hexString, "");
	}
	
	/**
	 * Bytes from HexString<br>
	 * 支持带分隔符的格式，如以空格分隔:"95 03 01 02 03 62"
	 */
	public static byte[] hexString2Byte(String hexString, String separator) 
	{
		// 去掉分隔符
		if (separator != null && !separator.equals("")) 
		{
			// replaceAll treats the separator as a regular expression.
			hexString = hexString.replaceAll(separator, "");
		}
		int nLen = hexString.length();
		// An odd length drops the last character, since nLen / 2 rounds down.
		byte[] byteLen = new byte[nLen / 2];
		for (int i = 0; i < (nLen / 2); i++) 
		{
			String t = hexString.substring(i * 2, i * 2 + 2);
			// Values above 0x7F wrap when cast, e.g. "95" parses to 149 and is stored as -107.
			byteLen[i] = (byte) Integer.parseInt(t, 16);
		}
		return byteLen;
	}
	
}
