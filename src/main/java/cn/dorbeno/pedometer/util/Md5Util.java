/*
 * Returns the lowercase hex MD5 of a string's bytes in the platform default charset, or null if
 * MD5 is unavailable.
 */
package cn.dorbeno.pedometer.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String string){
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        StringBuffer buf = new StringBuffer();
        for (byte s : hash) {
            String hex = Integer.toHexString(0xFF & s);
            // Bytes below 0x10 give one hex digit, so the leading zero keeps each byte at two
            // characters.
            if(hex.length() == 1){
                hex = '0'+hex;
            }
            buf.append(hex);
        }
        return buf.toString();
    }
}
