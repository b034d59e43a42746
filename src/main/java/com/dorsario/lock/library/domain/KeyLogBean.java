package com.dorsario.lock.library.domain;

import android.content.Context;

import com.dorsario.lock.library.LockOperation;
import com.dorsario.lock.library.SdkPreferences;

/**
 * One entry of the lock-operation log: which lock, which command, who, when, and the result code.
 */
public class KeyLogBean {

    public String lockMacAddress;
    public String requestId;
    public String userPhone;
    public long createTime;
    public int result;

    public KeyLogBean(Context context, LockOperation operation) {
        this.lockMacAddress = operation.getRequest().getLockMacAddress();
        this.requestId = operation.getRequest().getRequestId();
        this.userPhone = SdkPreferences.getUserPhone(context);
        this.createTime = System.currentTimeMillis();
    }

    public void setResult(int result) {
        this.result = result;
    }
}
