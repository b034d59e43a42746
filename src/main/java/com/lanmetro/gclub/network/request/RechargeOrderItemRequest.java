package com.lanmetro.gclub.network.request;

/**
 * One order of a recharge pay request, sent as JSON. total_fee is in cents.
 */
public class RechargeOrderItemRequest {

    private String member_id;
    private String userid;
    private String username;
    private int total_fee;
    private int total_num;

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }
}
