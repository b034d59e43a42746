package com.dorsario.lock.library.requests;

/**
 * Opens the lock with a paired key.
 */
public class OpenLockRequest extends KeyedRequest {

    public OpenLockRequest(String lockMacAddress) {
        super(lockMacAddress);
    }

    @Override
    public String getRequestId() {
        return "05";
    }
}
