/*
 * Holds a list of PointsNoteModel as the data of a GBaseRsp response; the getter returns the list
 * itself.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class RspPointsNoteModel extends GBaseRsp {
    private List<PointsNoteModel> data;

    public List<PointsNoteModel> getData() {
        return data;
    }

    public void setData(List<PointsNoteModel> data) {
        this.data = data;
    }
}
