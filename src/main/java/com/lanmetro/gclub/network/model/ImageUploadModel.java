package com.lanmetro.gclub.network.model;

/**
 * Result of an image upload: the path of the stored image.
 */
public class ImageUploadModel {

    private String path;

    public String getPath() {
        return path;
    }
}
