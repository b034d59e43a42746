/*
 * Serializable list of advertisement items, each with a name, an image and a url.
 */
package com.lanmetro.gclub.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreAdvertise implements Serializable {
    public List<Item> advList;

    public static class Item implements Serializable {
        public String aname;
        /**
         * Gson maps the JSON key atturl onto this image field.
         */
        @SerializedName("atturl")
        public String image;
        public String url;
    }
}
