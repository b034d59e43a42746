package com.dorsario.lock.library.requests;

import com.dorsario.lock.library.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * A command made with a paired key: it names the key's slot (MAC address index) in the lock.
 */
public abstract class KeyedRequest extends Request {

    private String macAddressIndex;

    protected KeyedRequest(String lockMacAddress) {
        super(lockMacAddress);
    }

    public String getMacAddressIndex() {
        return macAddressIndex;
    }

    public void setMacAddressIndex(String macAddressIndex) {
        this.macAddressIndex = macAddressIndex;
    }

    @Override
    protected List<String> fields() {
        List<String> fields = new ArrayList<>();
        fields.add(macAddressIndex);
        return fields;
    }
}
