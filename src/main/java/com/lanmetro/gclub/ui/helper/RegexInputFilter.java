/*
 * Checks each edit to an EditText against one regex applied to the whole field, not to each typed
 * character. filter builds the text the field would hold after the edit and rejects the edit when
 * that text does not match.
 */
package com.lanmetro.gclub.ui.helper;

import android.text.InputFilter;
import android.text.Spanned;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于限制EditText输入的正则过滤器。请注意此过滤器用于限制整个字符串的正则，不是限制单个字符的正则。
 * <p>
 * 例子：
 * 限制数字：new RegexInputFilter(Pattern.compile("^[0-9]*$"));
 */
public class RegexInputFilter implements InputFilter {
    Pattern pattern;

    public RegexInputFilter(@NonNull Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The candidate text is the old text before the edit, all of source, then the old text
        // after the replaced range.
        StringBuilder builder = new StringBuilder();
        builder.append(dest.subSequence(0, dstart))
                .append(source.toString())
                .append(dest.subSequence(dend, dest.length()));
        Matcher matcher = pattern.matcher(builder.toString());
        if (!matcher.matches()) {
            // Returning the replaced slice keeps the old text; e.g. "12" plus "a" with ^[0-9]*$
            // returns "" so nothing is added, and null lets the edit through.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
