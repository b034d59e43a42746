/*
 * Compresses text into an in-memory GZIP byte array; null is compressed as an empty string.
 */
package com.lanmetro.gclub.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP compression.
 */
public class ZipUtil {

    /**
     * GZIP of the text's UTF-8 bytes.
     */
    public static byte[] compress(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        try {
            gzip.write((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
        } finally {
            // Closing writes the GZIP trailer, so out holds complete data only after close.
            gzip.close();
        }
        return out.toByteArray();
    }
}
