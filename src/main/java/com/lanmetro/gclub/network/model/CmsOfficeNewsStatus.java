/*
 * Counts of comments, likes and shares. isLiked tests status against 1, so any other value,
 * including 0, reads as not liked.
 */
package com.lanmetro.gclub.network.model;

public class CmsOfficeNewsStatus {
    public int countComment;
    public int countLike;
    public int countShare;
    public int status; //1 已点赞
    public String failed;

    public boolean isLiked() {
        return status == 1;
    }
}
