package com.lanmetro.gclub.util.pay;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the partner's public key (RSA/ECB/PKCS1Padding, Base64 output).
 */
public final class Rsa {

    /**
     * X.509 public key, Base64. This one is a test key made for this build; put the partner's key
     * here.
     */
    private static final String PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCeRAlCXFn4P/2kqacR1U7MmDFn5CW2w/eVFlpMK9TvS5nBb3GJVfNmkd9432lRa+p/ZiMEWBW5aT7D2gw6ZTKh5UddHraBlQcTpA9fSlNhHAms09F42TPYsXg7IyMZGB0ya/2zJpep2lzEXJwLxoxFDaaomdurbq0hUDvEI2KbPQIDAQAB";

    private Rsa() {
    }

    /** Encrypts the UTF-8 text; longer input than one block allows is encrypted block by block. */
    public static String encrypt(String content) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] data = content.getBytes(StandardCharsets.UTF_8);
            // PKCS#1 v1.5 padding takes 11 bytes of each block.
            int block = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return Base64.encode(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
