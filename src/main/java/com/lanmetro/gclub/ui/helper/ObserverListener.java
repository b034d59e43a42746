/*
 * Callback that receives a single event as a string.
 */
package com.lanmetro.gclub.ui.helper;

public interface ObserverListener {
    void onEvent(String event);
}
