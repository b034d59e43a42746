/*
 * Wraps a list of PointHistoryRecord entries in the field jfHistoryList.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class PointHistory {

    public List<PointHistoryRecord> jfHistoryList;
}
