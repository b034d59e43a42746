package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * A building whose floors a visitor may be granted.
 */
public class VisitAuthModel {

    public String buildingId;
    public String buildingName;
    public List<FloorsBean> floors;

    public static class FloorsBean {
        public String floorId;
        public String floorName;
    }
}
