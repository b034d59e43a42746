package com.lanmetro.gclub.network.model;

public class HotTopic {
    public String image;// 图标
    public String title;// 话题名
    /**
     * Held as an int rather than a boolean, and it reads 0 when absent.
     */
    public int is_today;// 今日热帖
    public int member_count;// 参与人数
}
