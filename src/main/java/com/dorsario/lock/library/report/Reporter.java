package com.dorsario.lock.library.report;

/**
 * Delivers one kind of report (stores or sends it).
 */
public interface Reporter<T> {
    void report(T item);
}
