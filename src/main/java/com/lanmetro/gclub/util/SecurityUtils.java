/*
 * Encrypts and decrypts strings with AES under a key that PBKDF2-HMAC-SHA1 derives from a
 * password. encrypt derives the key, encrypts the UTF-8 bytes and Base64-encodes the result.
 * decrypt reverses each step with the same derivation, so both sides need the same password. Both
 * String methods return null on any failure instead of throwing. encryptWithPassword and
 * decryptWithKey use AES/CBC with PKCS5 padding and work on raw bytes.
 */
package com.lanmetro.gclub.util;

import com.lanmetro.gclub.util.pay.Base64;

import java.security.AlgorithmParameters;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtils {
    private static final byte[] salt = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Length of the derived key in bits; 128 gives a 16-byte AES-128 key.
     */
    private static int keySize = 128;

    public static String encrypt(String key, String value) {
        try {
            final byte[] encryptedData = encryptAes(key, value);
            // Base64 lets the ciphertext travel as text; decrypt must decode it with the same
            // codec.
            return Base64.encode(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String key, String encryptedValue) {
        try {
            return new String(decryptAes(key, Base64.decode(encryptedValue)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] encryptAes(String key, String value) throws Exception {
        // The key string is turned into bytes here and back into chars inside deriveKey, so the
        // same password always yields the same key.
        byte[] rawKey = deriveKey(key.getBytes("UTF8"));
        SecretKeySpec secretKeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] encryptedData = c.doFinal(value.getBytes("UTF8"));
        return encryptedData;
    }

    private static byte[] decryptAes(String key, byte[] encryptedValue) throws Exception {
        byte[] rawKey = deriveKey(key.getBytes("UTF8"));
        SecretKeySpec secretKeySpec = new SecretKeySpec(rawKey, "AES");
        // Decryption must request the same "AES" transformation as encryptAes so the provider
        // picks the same mode and padding on both sides.
        Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.DECRYPT_MODE, secretKeySpec);
        byte[] decryptedValue = c.doFinal(encryptedValue);

        return decryptedValue;
    }

    private static byte[] deriveKey(byte[] password) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // PBKDF2 runs 1024 iterations to stretch the password into keySize bits.
        KeySpec keySpec = new PBEKeySpec(new String(password, "UTF8").toCharArray(), salt, 1024, keySize);
        return factory.generateSecret(keySpec).getEncoded();
    }

    private static byte[] padToKeySize(byte[] key) {
        byte[] paddedKey = new byte[keySize / 8];
        for (int idx = 0; idx < keySize / 8; idx++) {
            paddedKey[idx] = 0x0;
        }

        System.arraycopy(key, 0, paddedKey, 0, key.length);

        return paddedKey;
    }

    public static byte[] encryptWithPassword(String pass, String example) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // Asking for 256 bits here yields an AES-256 key, unlike the 128-bit key from deriveKey.
        KeySpec keySpec = new PBEKeySpec(pass.toCharArray(), salt, 1024, 256);
        SecretKey key = factory.generateSecret(keySpec);

        SecretKeySpec secret = new SecretKeySpec(key.getEncoded(), "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // No IV is supplied in encrypt mode, so the CBC cipher chooses a random one.
        cipher.init(Cipher.ENCRYPT_MODE, secret);
        AlgorithmParameters params = cipher.getParameters();

        byte[] ivBytes = params.getParameterSpec(IvParameterSpec.class).getIV();

        byte[] encryptedTextBytes = cipher.doFinal(example.getBytes("UTF-8"));
        return encryptedTextBytes;
    }

    public static String decryptWithKey(SecretKey key, String text, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Decryption needs the IV that was used to encrypt and the same key bytes.
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));

        byte[] decryptedTextBytes = cipher.doFinal(text.getBytes());

        String s = new String(decryptedTextBytes, "UTF-8");
        return s;
    }
}
