/*
 * Response with an int status, a message and a data object that holds a list of order strings.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class OrderConfirmModel {

    public int status;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public List<String> order;
    }
}
