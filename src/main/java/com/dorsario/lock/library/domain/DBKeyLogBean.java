package com.dorsario.lock.library.domain;

/**
 * A log entry as stored: time, result and the whole entry as JSON.
 */
public class DBKeyLogBean {

    public final long createTime;
    public final int result;
    public final String content;

    public DBKeyLogBean(long createTime, int result, String content) {
        this.createTime = createTime;
        this.result = result;
        this.content = content;
    }
}
