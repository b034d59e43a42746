package com.dorsario.lock.library.requests;

/**
 * Locks the lock with a paired key.
 */
public class KeyedLockRequest extends KeyedRequest {

    public KeyedLockRequest(String lockMacAddress) {
        super(lockMacAddress);
    }

    @Override
    public String getRequestId() {
        return "03";
    }
}
