package com.lanmetro.gclub.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic without binary floating-point drift.
 */
public class MathUtil {

    /**
     * a × b rounded to two decimals, e.g. 19.9 × 3 = 59.7 (not 59.699999...).
     */
    public static double multiply2(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * a + b rounded to two decimals, e.g. 0.1 + 0.2 = 0.3.
     */
    public static double add2(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The number inside text such as "￥12.50元" as "12.50"; "0" when there is none.
     */
    public static String formatDecimalString(String text) {
        if (TextUtils.isEmpty(text)) {
            return "0";
        }
        StringBuilder builder = new StringBuilder();
        boolean dot = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                builder.append(c);
            } else if (c == '.' && !dot && builder.length() > 0) {
                builder.append(c);
                dot = true;
            } else if (c == '-' && builder.length() == 0) {
                builder.append(c);
            } else if (builder.length() > 0 && !(builder.length() == 1 && builder.charAt(0) == '-')) {
                break;
            }
        }
        String number = builder.toString();
        if (number.endsWith(".")) {
            number = number.substring(0, number.length() - 1);
        }
        return number.isEmpty() || "-".equals(number) ? "0" : number;
    }

    /**
     * The whole-number part of the number in text, or 0.
     */
    public static int parseIntSafe(String text) {
        try {
            return new BigDecimal(formatDecimalString(text)).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
