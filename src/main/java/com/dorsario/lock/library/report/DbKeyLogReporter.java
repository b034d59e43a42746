/*
 * Reporter for DBKeyLogBean that inserts one key_log row per entry through the shared
 * DatabaseHelper. When it is registered with ReportManager, the insert runs on the worker pool
 * instead of the caller's thread.
 */
package com.dorsario.lock.library.report;

import android.content.ContentValues;
import android.content.Context;

import com.dorsario.lock.library.domain.DBKeyLogBean;
import com.dorsario.lock.library.remote.db.DatabaseHelper;

/**
 * Stores lock-operation log entries in the key_log table.
 */
public class DbKeyLogReporter implements Reporter<DBKeyLogBean> {

    private final Context context;

    public DbKeyLogReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void report(DBKeyLogBean item) {
        ContentValues values = new ContentValues();
        values.put("create_time", item.createTime);
        values.put("result", item.result);
        values.put("content", item.content);
        // On first use, getWritableDatabase opens the database and creates the tables through
        // onCreate.
        DatabaseHelper.get(context).getWritableDatabase().insert(DatabaseHelper.TABLE_KEY_LOG, null, values);
    }
}
