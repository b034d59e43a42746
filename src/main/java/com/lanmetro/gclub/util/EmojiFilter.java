package com.lanmetro.gclub.util;

/**
 * Detects emoji in user input (the servers store only the basic multilingual plane).
 */
public class EmojiFilter {

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        return codePoint > 0xFFFF                               // supplementary planes (most emoji)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // misc symbols, dingbats
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // arrows and stars
                || codePoint == 0x200D                          // zero-width joiner
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F) // variation selectors
                || codePoint == 0x20E3;                         // keycap
    }
}
