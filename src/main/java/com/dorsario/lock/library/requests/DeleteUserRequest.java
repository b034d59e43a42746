package com.dorsario.lock.library.requests;

/**
 * Removes the paired users from the lock.
 */
public class DeleteUserRequest extends KeyedRequest {

    public DeleteUserRequest(String lockMacAddress) {
        super(lockMacAddress);
    }

    @Override
    public String getRequestId() {
        return "04";
    }
}
