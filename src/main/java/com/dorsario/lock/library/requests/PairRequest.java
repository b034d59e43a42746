package com.dorsario.lock.library.requests;

import com.dorsario.lock.library.Request;

import java.util.Collections;
import java.util.List;

/**
 * Pairs the phone with the lock under a new UUID; the lock answers with the key's slot, secret
 * and chip data.
 */
public class PairRequest extends Request {

    public PairRequest(String lockMacAddress) {
        super(lockMacAddress);
    }

    @Override
    public String getRequestId() {
        return "01";
    }

    @Override
    protected List<String> fields() {
        return Collections.emptyList();
    }
}
