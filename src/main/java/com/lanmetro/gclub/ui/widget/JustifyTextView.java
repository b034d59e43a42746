/*
 * TextView that draws its own text along the line breaks of its Layout, stretching each
 * soft-wrapped line except the last to the view width by spreading the slack evenly between
 * characters. Lines ending in a newline and the final line are drawn at their natural width. A
 * leading pair of spaces, or of characters with code 12288, is drawn first without added spacing.
 */
package com.lanmetro.gclub.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {

    public static final String INDENT = "  ";

    private int viewWidth;

    private int baselineY;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top,
                            int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        String text = getText().toString();
        baselineY = 0;
        // The first baseline sits one text size below the top; later lines step down by
        // textHeight.
        baselineY += getTextSize();
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height is the font's ascent-to-descent span scaled by the line spacing, e.g. span
        // 38 with multiplier 1.2 and add 0 gives 45.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout
                .getSpacingAdd());
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            // Natural width of the whole line, used in drawJustifiedLine to compute the slack.
            float width = StaticLayout.getDesiredWidth(text, lineStart,
                    lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);
            if (i < layout.getLineCount() - 1) {
                if (isSoftWrapped(line)) {
                    drawJustifiedLine(canvas, lineStart, line, width);
                } else {
                    canvas.drawText(line, 0, baselineY, paint);
                }
            } else {
                canvas.drawText(line, 0, baselineY, paint);
            }
            baselineY += textHeight;
        }
    }

    /**
     * draw the justified line
     */
    private void drawJustifiedLine(Canvas canvas, int start, String line,
                                   final float width) {
        float dis = 0;
        if (startsWithIndent(start, line)) {
            line = line.substring(INDENT.length());
            canvas.drawText(INDENT, dis, baselineY, getPaint());
            dis += StaticLayout.getDesiredWidth(INDENT, getPaint());
        }

        // Gaps between characters, counted after any two-space indent is removed.
        int wsNum = line.length() - 1;
        int start4content = 0;
        if (line.length() > 2 && line.charAt(0) == (char) 12288
                && line.charAt(1) == (char) 12288) {
            start4content = 2;
            String startStr = line.substring(0, 2);
            float disStart = StaticLayout.getDesiredWidth(startStr, getPaint());
            canvas.drawText(startStr, dis, baselineY, getPaint());
            dis += disStart;
        }

        // E.g. viewWidth 1000, natural width 940 and 31 characters give 30 gaps of 2 px each.
        float space = (viewWidth - width) / wsNum;
        for (int i = start4content; i < line.length(); i++) {
            String letter = String.valueOf(line.charAt(i));
            float letterWidth = StaticLayout.getDesiredWidth(letter, getPaint());
            canvas.drawText(letter, dis, baselineY, getPaint());
            dis += (letterWidth + space);
        }

    }

    /**
     * True only for lines longer than three characters that begin with two ASCII spaces.
     */
    private boolean startsWithIndent(int start, String line) {
        if (line.length() > 3 && line.charAt(0) == ' '
                && line.charAt(1) == ' ') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A line that does not end in a newline was broken by the layout for width, so it is
     * stretched; empty lines are not.
     */
    private boolean isSoftWrapped(String line) {
        if (line == null || line.length() == 0
                || line.charAt(line.length() - 1) == '\n') {
            return false;
        } else {
            return true;
        }
    }

}
