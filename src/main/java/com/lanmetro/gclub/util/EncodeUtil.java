/*
 * Turns text into the lower-case hex of its MD5 digest. encode and md5 both go through digest and
 * differ only in how they rethrow a missing-MD5 failure: encode as a checked IOException, md5 as
 * an unchecked IllegalStateException.
 */
package com.lanmetro.gclub.util;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex.
 */
public class EncodeUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * MD5 of the UTF-8 bytes of text, e.g. "" -> "d41d8cd98f00b204e9800998ecf8427e".
     */
    public static String encode(String text) throws IOException {
        try {
            return digest(text);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /**
     * Same as encode, for callers that cannot handle a checked exception.
     */
    static String md5(String text) {
        try {
            return digest(text);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String digest(String text) throws NoSuchAlgorithmException {
        // A null text is hashed as if it were empty, so null and "" give the same digest.
        byte[] bytes = MessageDigest.getInstance("MD5")
                .digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each byte gives two hex digits, high nibble first. The mask undoes sign extension:
            // byte -44 (0xd4) shifts to -3, and & 0x0f leaves 13, the digit d.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
