/*
 * Contract for opening a component's screen, given a userId and an mpass value.
 */
package com.pririren.component.componentlib;

import android.content.Context;

public interface IOpenService {
    void open(Context context, String userId, String mpass);
}
