/*
 * Renders text as black-on-white bitmaps: a QR code with a logo pasted into its center, a plain QR
 * code, and a Code 128 barcode. Each method asks ZXing's MultiFormatWriter for a BitMatrix at a
 * dp-derived size with zero margin. It walks that matrix row by row into a row-major ARGB array,
 * with set bits opaque black and clear bits opaque white, and hands the array to Bitmap.setPixels.
 * The logo variant first scales the logo to a fixed square, then overwrites a centered window of
 * the matrix with the logo's pixels.
 */
package com.lanmetro.gclub.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtils {

    /**
     * Half the logo's side in raw pixels, not dp. The logo is scaled to 160x160, and the center
     * window has that size whatever the QR bitmap's size.
     */
    private static final int logoHalfSize = 80;

    public static Bitmap createQrCodeWithLogo(String text, Bitmap logoBitmap) throws WriterException {
        Matrix m = new Matrix();
        // These factors map any logo size onto 2*logoHalfSize, so the aspect ratio is not kept: a
        // 320x240 logo gives sx=0.5 and sy≈0.667.
        float sx = (float) 2 * logoHalfSize / logoBitmap.getWidth();
        float sy = (float) 2 * logoHalfSize / logoBitmap.getHeight();
        m.setScale(sx, sy);// 设置缩放信息
        //将logo图片按martix设置的信息缩放
        logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), m, false);
        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable hst = new Hashtable();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");// 设置字符编码
        // Level H gives the most redundancy, so scanners can still recover the modules hidden
        // under the logo.
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);// 设置二维码容错性
        hst.put(EncodeHintType.MARGIN, 0);
        // Width and height are read back from the returned matrix below rather than taken from the
        // requested size.
        BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE, ViewUtil.dpToPx(300f), ViewUtil.dpToPx(300f), hst);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维矩阵转为一维像素数组
        int halfW = width / 2;
        int halfH = height / 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The strict bounds make the window 159 pixels wide. With width 600, halfW is 300
                // and x runs 221..379, so the logo column x-halfW+logoHalfSize runs 1..159 and
                // stays inside the scaled logo.
                if (x > halfW - logoHalfSize && x < halfW + logoHalfSize
                        && y > halfH - logoHalfSize && y < halfH + logoHalfSize) {//该位置用于存放图片信息
                    //记录图片每个像素信息
                    pixels[y * width + x] = logoBitmap.getPixel(x - halfW + logoHalfSize, y - halfH + logoHalfSize);
                } else {
                    if (matrix.get(x, y)) {
                        // The row-major index y*width+x matches the stride of width passed to
                        // setPixels.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //通过像素数组生成bitmap
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    public static Bitmap createQrCode(String text) throws WriterException {
        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable hst = new Hashtable();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");// 设置字符编码
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);// 设置二维码容错性
        hst.put(EncodeHintType.MARGIN, 0);
        // Uses the same encoding hints as the logo variant, but at 250 dp and with no overlay.
        BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE, ViewUtil.dpToPx(250f), ViewUtil.dpToPx(250f), hst);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维矩阵转为一维像素数组
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //通过像素数组生成bitmap
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static Bitmap createBarcode(String text) throws WriterException {
        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable hst = new Hashtable();
        hst.put(EncodeHintType.MARGIN, 0);
        // Code 128 gets no character-set or error-correction hint here. The one-dimensional
        // pattern is drawn across the full square height, so each column is uniformly black or
        // white.
        BitMatrix matrix = writer.encode(text, BarcodeFormat.CODE_128, ViewUtil.dpToPx(250f), ViewUtil.dpToPx(250f),
                hst);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维矩阵转为一维像素数组
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //通过像素数组生成bitmap
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
