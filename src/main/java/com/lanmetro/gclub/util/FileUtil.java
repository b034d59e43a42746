/*
 * Reads, writes and deletes whole files by absolute path. Failure is reported through return
 * values ("" or false) and the log rather than through exceptions. Each stream opened is closed in
 * a finally block through close, which swallows close errors.
 */
package com.lanmetro.gclub.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-file reads and writes by absolute path.
 */
public class FileUtil {

    /**
     * Replaces the file's content (creating folders as needed); false on failure.
     */
    public static boolean writeFile(byte[] data, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // A path with no parent folder skips folder creation. If the folders are missing and
        // mkdirs fails, nothing is written.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so the old content is replaced, not
            // appended to.
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            LogUtil.error(e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * The file's UTF-8 text, or "" when it does not exist or cannot be read.
     */
    public static String readFile(Context context, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // All bytes are collected before a single decode, so a multi-byte UTF-8 character
            // split across two 4096-byte reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.error(e);
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static boolean clearFileWithPath(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            // A missing file counts as already deleted.
            return true;
        }
        // listFiles returns null on an I/O error, which is treated here like an empty folder.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete fails on a non-empty folder. Their results
                // are ignored, but any child left behind makes the folder's own delete return
                // false.
                delete(child);
            }
        }
        return file.delete();
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Nothing left to do.
            }
        }
    }
}
