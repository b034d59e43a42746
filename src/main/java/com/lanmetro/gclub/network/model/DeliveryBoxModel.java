/*
 * Read-only bean with a getter per field. Every value, including both times, is text and is not
 * parsed here. The same shape serves both the rows of DeliveryBoxListModel and the order inside
 * DeliveryDetailModel.
 */
package com.lanmetro.gclub.network.model;

/**
 * One parcel in a delivery locker. verbose_state is the readable state; password opens the box.
 */
public class DeliveryBoxModel {

    private String order_id;
    private String number;
    private String delivery_name;
    private String delivery_logo;
    private String verbose_state;
    /**
     * These are not parsed into dates, so ordering or comparing them is plain text comparison
     * unless a caller converts them.
     */
    private String deliver_time;
    private String fetch_time;
    private String password;
    /**
     * rack_name, box_name and the terminal fields below are separate strings; nothing here joins
     * them.
     */
    private String rack_name;
    private String box_name;
    private String terminal_name;
    private String terminal_address;
    private String operator_mobile;

    public String getOrder_id() {
        return order_id;
    }

    public String getNumber() {
        return number;
    }

    public String getDelivery_name() {
        return delivery_name;
    }

    public String getDelivery_logo() {
        return delivery_logo;
    }

    public String getVerbose_state() {
        return verbose_state;
    }

    public String getDeliver_time() {
        return deliver_time;
    }

    public String getFetch_time() {
        return fetch_time;
    }

    public String getPassword() {
        return password;
    }

    public String getRack_name() {
        return rack_name;
    }

    public String getBox_name() {
        return box_name;
    }

    public String getTerminal_name() {
        return terminal_name;
    }

    public String getTerminal_address() {
        return terminal_address;
    }

    public String getOperator_mobile() {
        return operator_mobile;
    }
}
