package com.lanmetro.gclub.network.model;

/**
 * A local image folder: its name, the path of its first picture and how many pictures it holds.
 */
public class ImageBean {

    private String fileName;
    private String firstPicPath;
    private int count;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFirstPicPath(String firstPicPath) {
        this.firstPicPath = firstPicPath;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
