package com.lanmetro.gclub.network.model;

/**
 * One card of the cover-flow gallery: a drawable with its title, tip and link.
 */
public class GoverModel {

    private int imageId;
    private String title;
    private String tip;
    private String url;

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
