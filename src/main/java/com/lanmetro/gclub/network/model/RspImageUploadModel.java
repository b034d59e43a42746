/*
 * Extends BaseRsp, not GBaseRsp, and carries a single ImageUploadModel instead of a list.
 */
package com.lanmetro.gclub.network.model;

public class RspImageUploadModel extends BaseRsp {

    private ImageUploadModel data;

    public ImageUploadModel getData() {
        return data;
    }

    public void setData(ImageUploadModel data) {
        this.data = data;
    }
}
