package com.lanmetro.gclub.util;

/**
 * Emoji characters.
 */
public class EmojiUtils {

    /**
     * The character for a code point, e.g. 0x1F600 -> "😀".
     */
    public static String getEmojiByUnicode(int codePoint) {
        return new String(Character.toChars(codePoint));
    }
}
