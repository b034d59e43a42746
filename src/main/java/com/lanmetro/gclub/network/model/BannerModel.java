/*
 * Banner list read from the recommend0 key; each item is an image and a URL.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class BannerModel {

    public List<Data> recommend0;

    public static class Data {
        public String image;
        public String url;
    }
}
