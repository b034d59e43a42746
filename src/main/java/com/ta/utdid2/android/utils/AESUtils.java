/*
 * Encrypts and decrypts strings with AES-128 in CBC mode with PKCS5 padding, and carries the
 * ciphertext as uppercase hex text. The key is not the seed bytes themselves but the output of a
 * KeyGenerator driven by a SHA1PRNG SecureRandom seeded with them, so decrypt can only reverse
 * encrypt when that seeding yields the same key both times. The public crypto methods print any
 * exception and return null.
 */
package com.ta.utdid2.android.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    public static final String TAG = "AESUtils";

    public static String encrypt(String seed, String cleartext) {
        byte[] result = null;
        try {
            // getBytes uses the platform default charset for both seed and text, and decrypt
            // decodes the result with the same default.
            result = encryptBytes(generateKey(seed.getBytes()), cleartext.getBytes());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        if (result != null) {
            return bytesToHex(result);
        } else {
            return null;
        }
    }

    public static String decrypt(String seed, String encrypted) {
        try {
            byte[] result = decryptBytes(generateKey(seed.getBytes()), hexToBytes(encrypted));
            return new String(result);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    private static byte[] generateKey(byte[] seed) throws Exception {
        KeyGenerator localKeyGenerator = KeyGenerator.getInstance("AES");
        SecureRandom localSecureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        localSecureRandom.setSeed(seed);
        localKeyGenerator.init(128, localSecureRandom);
        SecretKey localSecretKey = localKeyGenerator.generateKey();
        return localSecretKey.getEncoded();
    }

    private static byte[] encryptBytes(byte[] raw, byte[] clear) throws Exception {
        SecretKey skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE. The IV is a new byte array of the block length (16 for
        // AES), and decryptBytes builds the same one with mode 2, DECRYPT_MODE.
        cipher.init(1, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decryptBytes(byte[] raw, byte[] encrypted) throws Exception {
        SecretKey skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(2, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    public static String stringToHex(String str) {
        return bytesToHex(str.getBytes());
    }

    public static String hexToString(String hex) {
        return new String(hexToBytes(hex));
    }

    /**
     * Reads two hex digits per byte. An odd trailing digit is dropped, and non-hex text throws
     * NumberFormatException. "FF" parses to 255, which byteValue turns into -1.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];

        for (int i = 0; i < length; ++i) {
            int pos = i * 2;
            bytes[i] = Integer.valueOf(hex.substring(pos, pos + 2), 16).byteValue();
        }

        return bytes;
    }

    public static String bytesToHex(byte bytes[]) {
        if (bytes == null) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer(bytes.length * 2);

            for (int i = 0; i < bytes.length; ++i) {
                appendHexByte(sb, bytes[i]);
            }

            return sb.toString();
        }
    }

    /**
     * The & 15 masks undo sign extension: for b = -1, b >> 4 is -1 and -1 & 15 is 15, giving 'F',
     * so the byte prints as "FF".
     */
    private static void appendHexByte(StringBuffer sb, byte b) {
        sb.append("0123456789ABCDEF".charAt(b >> 4 & 15));
        sb.append("0123456789ABCDEF".charAt(b & 15));
    }
}
