package com.lanmetro.gclub.util;

import android.content.Context;

import com.lanmetro.gclub.AppApplication;

import java.io.File;

/**
 * The app's file cache folder (e.g. for picked and cropped images).
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private FileCache fileCache;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized FileCache getFileCache() {
        if (fileCache == null) {
            Context context = AppApplication.getContext();
            fileCache = new FileCache(new File(EnviromentUtil.getCacheDirectory(context), "files"));
        }
        return fileCache;
    }

    public FileCache getCache() {
        return getFileCache();
    }

    /**
     * One cache folder; file names map to paths inside it.
     */
    public static class FileCache {
        private final File directory;

        FileCache(File directory) {
            this.directory = directory;
        }

        /**
         * The absolute path for a cache file name; the folder is created when missing.
         */
        public String getFilePath(String name) {
            if (!directory.exists()) {
                directory.mkdirs();
            }
            return new File(directory, name).getAbsolutePath();
        }
    }
}
