/*
 * Builds the password-change request: the fields that KeyedRequest supplies, followed by the new
 * password, under request id "06".
 */
package com.dorsario.lock.library.requests;

import java.util.List;

/**
 * Changes the key's password on the lock.
 */
public class ModifyPasswordRequest extends KeyedRequest {

    private final String newPassword;

    public ModifyPasswordRequest(String lockMacAddress, String newPassword) {
        super(lockMacAddress);
        this.newPassword = newPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    @Override
    public String getRequestId() {
        return "06";
    }

    @Override
    protected List<String> fields() {
        List<String> fields = super.fields();
        // The new password is appended after the inherited fields. The list returned by
        // super.fields() is changed in place, so it has to be modifiable.
        fields.add(newPassword);
        return fields;
    }
}
