package com.lanmetro.gclub.model;

/**
 * One approver: realname is the display name, username the approver number.
 */
public class CheckOutReviewer { //离职审批人
    public String realname;//审批人名称
    public String username;//审批人编号
}
