package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * Hot topic list of the newer list page; the rows have the same shape as the home page ones.
 */
public class CommunityNewHotTopicModel {

    public String status;
    public List<CommunityHotTopicModel.DataBean> data;
}
