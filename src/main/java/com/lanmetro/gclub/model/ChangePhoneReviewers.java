/*
 * Holds the first- and second-level reviewers, each a realname/username pair.
 */
package com.lanmetro.gclub.model;

public class ChangePhoneReviewers {
    public CheckOutReviewer firstExamer;//一级审批人
    public CheckOutReviewer secondExamer;//二级审批人
}
