/*
 * Produces salted MD5 hashes as uppercase hex: MD5EncodeUtf8 appends Constant.salt, MD5Encode
 * digests the UTF-8 bytes, and the byte helpers turn the 16-byte digest into 32 hex characters.
 */
package com.lanmetro.btsdk.utils;

import java.security.MessageDigest;

public class MD5Util {
	// 首先初始化一个字符数组，用来存放每个16进制字符
	private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};


	// 返回形式为数字跟字符串
	private static String byteArrayToHexString(byte[] bByte) {
		StringBuffer sBuffer = new StringBuffer();
		for (int i = 0; i < bByte.length; i++) {
			sBuffer.append(byteToHexString(bByte[i]));
		}
		return sBuffer.toString();
	}

	// 返回形式为字符串
	private static String byteToHexString(byte bByte) {
		int iRet = bByte;
		// Adding 256 maps a negative byte to 0..255, e.g. -1 becomes 255, split into 15 and 15 for
		// "ff".
		if (iRet < 0) {
			iRet += 256;
		}
		int iD1 = iRet / 16;
		int iD2 = iRet % 16;
		return hexDigits[iD1] + hexDigits[iD2];
	}

	// 可以设置返回的字符串编码
	private static String MD5Encode(String sSource, String sCharset) {
		String sResult = null;
		try {
			sResult = new String(sSource);
			MessageDigest md = MessageDigest.getInstance("MD5");
			// A null or empty charset falls back to the platform default encoding.
			if (sCharset == null || "".equals(sCharset)) {
				sResult = byteArrayToHexString(md.digest(sResult.getBytes()));
			} else {
				sResult = byteArrayToHexString(md.digest(sResult.getBytes(sCharset)));
			}
		} catch (Exception ex) {
		}
		// The lowercase digit table is uppercased here.
		return sResult.toUpperCase();
	}

	// 加盐后按utf-8编码进行加密
	public static String MD5EncodeUtf8(String sSource) {
		// 目标是要一个32位的字符串
		return MD5Encode(sSource+Constant.salt, "utf-8");
	}

	// 测试一下
	public static void main(String[] args) {
		System.err.println(MD5EncodeUtf8("111"));
	}
}
