package com.lanmetro.gclub.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Shrinks photos before upload and saves pictures to the gallery.
 */
public class PictureCompressionUtil {

    /**
     * Longest side, in pixels, a photo is decoded at before compression.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image file scaled down to at most 1280 px per side, then lowers the JPEG
     * quality until the encoded size is at most maxSizeKb; returns the result as a bitmap, or
     * null when the file cannot be decoded.
     */
    public static Bitmap compressFileToBitmap(String path, double maxSizeKb) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        byte[] jpeg = compressToSize(decoded, maxSizeKb);
        Bitmap result = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (result != decoded) {
            decoded.recycle();
        }
        return result;
    }

    public static Bitmap compress(String path, double maxSizeKb) {
        return compressFileToBitmap(path, maxSizeKb);
    }

    private static byte[] compressToSize(Bitmap bitmap, double maxSizeKb) {
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxSizeKb > 0 && out.size() / 1024.0 > maxSizeKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * The bitmap as JPEG in Base64 (no line breaks); "" for null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Saves the bitmap as a JPEG in the Pictures folder and tells the gallery about it; returns
     * the file, or null when it could not be written.
     */
    public static File saveBitmapToFile(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            LogUtil.error(e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // Already written or failed above.
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertIntoGallery(file, context);
        } else {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return file;
    }

    /**
     * Copies the JPEG already written to file into the shared Pictures collection.
     */
    private static void insertIntoGallery(File file, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        OutputStream out = null;
        try {
            out = resolver.openOutputStream(uri);
            if (out == null) {
                resolver.delete(uri, null, null);
                return;
            }
            Files.copy(file.toPath(), out);
            out.flush();
        } catch (IOException e) {
            LogUtil.error(e);
            resolver.delete(uri, null, null);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // Already written or failed above.
                }
            }
        }
    }
}
