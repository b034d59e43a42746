package com.dorsario.lock.library;

/**
 * Result of one lock operation: the parsed response, or an error code (lock codes below 200000,
 * link failures 2000xx, 110001 for giving up).
 */
public interface CallBack {
    void onSuccess(Response response);

    void onFail(int errCode);
}
