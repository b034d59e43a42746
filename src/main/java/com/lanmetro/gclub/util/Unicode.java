package com.lanmetro.gclub.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Escapes emoji as "\\uXXXX" for storage in posts and comments, and turns escapes back into
 * text.
 */
public class Unicode {

    private static final Pattern ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /**
     * Characters outside the basic multilingual plane (emoji) become "\\uD83D\\uDE00" pairs; all
     * other text is kept.
     */
    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c)) {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Replaces every "\\uXXXX" escape with its character; null stays null.
     */
    public static String decode(String text) {
        if (TextUtils.isEmpty(text) || text.indexOf("\\u") < 0) {
            return text;
        }
        Matcher matcher = ESCAPE.matcher(text);
        StringBuffer buffer = new StringBuffer(text.length());
        while (matcher.find()) {
            char c = (char) Integer.parseInt(matcher.group(1), 16);
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(String.valueOf(c)));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }
}
