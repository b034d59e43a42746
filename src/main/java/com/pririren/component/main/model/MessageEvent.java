package com.pririren.component.main.model;

/**
 * EventBus notice between the gateway screens; send is a code telling listeners what changed
 * ("1" device states, "6"/"7" device tables, ...).
 */
public class MessageEvent {
    private String send;

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }
}
