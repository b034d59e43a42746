package com.dorsario.lock.library.requests;

/**
 * Resets the lock to factory state (forgets every pairing).
 */
public class FactoryResetRequest extends KeyedRequest {

    public FactoryResetRequest(String lockMacAddress) {
        super(lockMacAddress);
    }

    @Override
    public String getRequestId() {
        return "07";
    }
}
