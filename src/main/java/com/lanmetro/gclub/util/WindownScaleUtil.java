/*
 * Estimates the screen diagonal in inches from the pixel size and dpi, and returns it as text.
 */
package com.lanmetro.gclub.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class WindownScaleUtil {

    /**
     * 获取屏幕对角线长度 单位：英寸
     */
    public static String getScreenDiagonalInches(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        // 屏幕对角线长度 单位：英寸
        double diagonalInches = Math.sqrt(Math.pow(w, 2) + Math.pow(h, 2)) / displayMetrics.densityDpi;
        // 保留小数点后两位
        String diagonalInchesStr = diagonalInches + "";
        int pointIndex = diagonalInchesStr.indexOf(".");
        // Cuts the text after two decimals without rounding: 1080x1920 at 480 dpi gives about
        // 4.589, returned as "4.58".
        String resultStr = diagonalInchesStr.substring(0, Math.min(diagonalInchesStr.length(), pointIndex + 3));
        return resultStr;
    }
}
