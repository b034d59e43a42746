/*
 * Maps the ad reply: a text status and a list of entries, each holding an image URL and the link
 * it leads to.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * Start-page advertisements; the first entry is the one shown.
 */
public class AdModule {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    /**
     * May be null or empty; check before taking entry 0.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imgUrl;
        private String url;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
