/*
 * Opens OsMainActivity from the given context, passing userId as the "name" extra and mpass as the
 * "pwd" extra, which the activity must read under those same keys.
 */
package com.pririren.component.main;

import android.content.Context;
import android.content.Intent;

import com.pririren.component.componentlib.IOpenService;
import com.pririren.component.main.ui.OsMainActivity;

public class OpenService implements IOpenService {
    @Override
    public void open(Context context, String userId, String mpass) {
        Intent intent = new Intent(context, OsMainActivity.class);
        intent.putExtra("name", userId);
        intent.putExtra("pwd", mpass);
        context.startActivity(intent);
    }
}
