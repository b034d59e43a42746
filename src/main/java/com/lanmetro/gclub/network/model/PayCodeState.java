/*
 * Response with a message, a status and one ContentBean that describes a pay-token order with a
 * description, ids and a store id; orderAmount, pointPayAmount and pointConsumed are strings, not
 * numbers.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;

public class PayCodeState {

    public String message;
    public int status;
    public ContentBean content;

    public static class ContentBean implements Serializable {

        public String payToken;
        public String orderDesc;
        public String outOrderId;
        public String orderAmount;
        public String pointPayAmount;
        public int id;
        public String storeId;
        public int status;
        public String pointConsumed;
    }
}
