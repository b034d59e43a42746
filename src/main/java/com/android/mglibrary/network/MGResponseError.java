/*
 * Checked exception for response failures that may carry the originating VolleyError. Only the
 * VolleyError constructor sets that field, and it sets no message or cause; the others leave the
 * field null and take a message or cause instead.
 */
package com.android.mglibrary.network;

import com.android.volley.VolleyError;

/**
 * 响应异常 用户可以根据具体需求实现
 *
 */
public class MGResponseError extends Exception {
    
    /** The VolleyError that caused this exception. */
    public final VolleyError volleyError;

    public MGResponseError() {
        volleyError = null;
    }
    
    public MGResponseError(VolleyError volleyError) {
        this.volleyError = volleyError;
    }

    public MGResponseError(String exceptionMessage) {
        super(exceptionMessage);
        volleyError = null;
    }

    public MGResponseError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        volleyError = null;
    }

    public MGResponseError(Throwable cause) {
        super(cause);
        volleyError = null;
    }

}
