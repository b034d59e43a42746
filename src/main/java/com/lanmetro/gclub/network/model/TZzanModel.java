package com.lanmetro.gclub.network.model;

public class TZzanModel {
    /**
     * data : others
     * status : success
     */

    public String data;
    /**
     * status is plain text such as "success", so compare it with equals.
     */
    public String status;
}
