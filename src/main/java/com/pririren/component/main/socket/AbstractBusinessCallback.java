package com.pririren.component.main.socket;

/**
 * Receiver of the gateway session events delivered by CoreService (on its reader thread).
 */
public abstract class AbstractBusinessCallback {

    /**
     * A JSON message from the gateway (requestSend, requestTable, requestConfig, ...).
     */
    public void onMessage(String msg) {
    }

    /**
     * Result of requestAuth: 0 when the gateway accepted the account.
     */
    public void onAuthResult(int result) {
    }

    /**
     * The session was ended by logout.
     */
    public void onLogout() {
    }

    /**
     * The connection was closed (disconnect or lost link).
     */
    public void onCancel() {
    }
}
