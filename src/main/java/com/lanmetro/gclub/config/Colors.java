/*
 * Keeps app-wide colour ints and builds ColorStateList objects from them when the class loads. The
 * fields are mutable statics, but the arrays and state lists copy the values at that moment, so
 * reassigning PRIMARY or PRESSED later leaves them unchanged.
 */
package com.lanmetro.gclub.config;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.annotation.ColorInt;

public class Colors {
    @ColorInt
    public static int PRIMARY = 0xffC99F4D;
    @ColorInt
    public static int PRIMARY_DARK = 0xffC99F4D;
    @ColorInt
    public static int PRESSED = 0xff95723C;
    @ColorInt
    public static int CHECKED_BACKGROUND = 0xff6C6C6C;
    @ColorInt
    public static int GRAY = 0xff999999;
    @ColorInt
    public static int DARK_GRAY = 0xff999999;
    @ColorInt
    public static int WHITE = 0xffffffff;
    /**
     * The alpha byte is zero, so this is fully transparent white; two of the checked lists below
     * use it as their unchecked colour, which draws nothing.
     */
    @ColorInt
    public static int TRANSPARENT_WHITE = 0xffffff;
    /**
     * Text colour when no state colour applies.
     */
    @ColorInt
    public static int DEFAULT = 0xff999999;

    /**
     * Progress colours of the pull-to-refresh spinners.
     */
    public static int[] REFRESH_COLORS = new int[]{PRIMARY};
    /**
     * Same array object as REFRESH_COLORS, so writing an element through either name changes both.
     */
    public static int[] SCHEME_COLORS = REFRESH_COLORS;

    /**
     * A ColorStateList uses the first state set the view matches, and the empty set matches any
     * state, so it must stay last as the default. Unchecked here is the platform Color.GRAY, not
     * the GRAY field.
     */
    public static ColorStateList CHECKED_TINT = new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked},
                    new int[]{}},
            new int[]{PRIMARY, Color.GRAY});

    public static ColorStateList PRESSED_TINT = new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_pressed},
                    new int[]{}},
            new int[]{PRESSED, PRIMARY});

    public static ColorStateList CHECKED_TEXT = new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked},
                    new int[]{}},
            new int[]{PRIMARY, CHECKED_BACKGROUND});

    public static ColorStateList CHECKED_TINT_WHITE = new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked},
                    new int[]{}},
            new int[]{PRIMARY, TRANSPARENT_WHITE});

    public static ColorStateList CHECKED_BACKGROUND_WHITE = new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked},
                    new int[]{}},
            new int[]{PRIMARY_DARK, TRANSPARENT_WHITE});

    public static ColorStateList SELECTED_TINT = new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_selected},
                    new int[]{}},
            new int[]{PRIMARY, GRAY});

}
