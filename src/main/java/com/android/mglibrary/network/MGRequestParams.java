package com.android.mglibrary.network;

import android.net.Uri;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Parameters of one MG request, kept in insertion order. They become a query string (GET), a
 * form or JSON body (POST/PUT), or a multipart body when files are attached.
 */
public class MGRequestParams {

    /**
     * A file part of a multipart upload.
     */
    public static class FilePart {
        public final File file;
        public final String contentType;

        FilePart(File file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }
    }

    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, FilePart> files = new LinkedHashMap<>();
    private final String boundary = "----MGBoundary" + UUID.randomUUID().toString().replace("-", "");

    public MGRequestParams() {
    }

    /**
     * Adds or replaces a value; maps and lists are kept as they are and nested in the JSON form.
     */
    public MGRequestParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public MGRequestParams putFile(String key, File file, String contentType) {
        files.put(key, new FilePart(file, contentType));
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, FilePart> getFiles() {
        return files;
    }

    /**
     * The values as one JSON object.
     */
    public String getParamsJsonString() {
        return MGJsonHelper.instance().objToJson(params);
    }

    /**
     * The values URL-encoded as key=value pairs joined by '&'; null values are left out.
     */
    public String getParamsQueryString() {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        String query = builder.build().getEncodedQuery();
        return query == null ? "" : query;
    }

    /**
     * Boundary that separates the parts of a multipart body built from these params.
     */
    public String boundaryString() {
        return boundary;
    }

    @Override
    public String toString() {
        return getParamsJsonString();
    }
}
