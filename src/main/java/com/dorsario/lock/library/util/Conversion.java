/*
 * Splits an int into the low and high byte of a 16-bit value, joins two bytes back into an int,
 * and prints bytes as space-separated hex.
 */
package com.dorsario.lock.library.util;

/**
 * Little-endian 16-bit helpers and hex text for the firmware upgrade.
 */
public class Conversion {

    public static byte loUint16(int value) {
        return (byte) (value & 0xFF);
    }

    public static byte hiUint16(int value) {
        return (byte) ((value >> 8) & 0xFF);
    }

    public static int buildUint16(byte hi, byte lo) {
        // Masking with 0xFF undoes sign extension. For example, hi 0x12 and lo (byte)0xF0 give
        // 0x12F0 rather than a negative number.
        return ((hi & 0xFF) << 8) | (lo & 0xFF);
    }

    public static String BytetohexString(byte[] bytes, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length && i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
