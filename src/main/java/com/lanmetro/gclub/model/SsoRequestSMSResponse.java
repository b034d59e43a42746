/*
 * Response holding only the msgId string returned by the server.
 */
package com.lanmetro.gclub.model;

public class SsoRequestSMSResponse {
    public String msgId;
}
