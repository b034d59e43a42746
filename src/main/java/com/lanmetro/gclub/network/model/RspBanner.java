package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * Home banners. Each recommend0 entry is an image path and the url it opens.
 */
public class RspBanner extends BaseRsp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<Recommend0Bean> recommend0;

        public List<Recommend0Bean> getRecommend0() {
            return recommend0;
        }

        public static class Recommend0Bean {
            private String image;
            private String url;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
