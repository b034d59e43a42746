package com.lanmetro.gclub.network.model;

/**
 * Reply of the image upload: data.path is the stored image path.
 */
public class UpLoadQNModel {

    public String status;
    public DataBean data;

    public static class DataBean {
        public String path;
    }
}
