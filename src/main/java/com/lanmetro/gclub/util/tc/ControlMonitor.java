package com.lanmetro.gclub.util.tc;

import android.content.Context;
import android.util.AttributeSet;

import com.tutk.IOTC.Monitor;

/**
 * Camera monitor view for layouts; touches are handled by the screen that shows it.
 */
public class ControlMonitor extends Monitor {

    public ControlMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
