// Stand-in for LiteOrm (com.litesuits.orm, not served by Maven here): only the members this app calls.
package com.litesuits.orm.db;

import android.content.Context;

import com.litesuits.orm.db.assit.SQLiteHelper;

/** Database file name, version and the listener called when the version grows. */
public class DataBaseConfig {
    public final Context context;
    public final String dbName;
    public final boolean debugged;
    public final int dbVersion;
    public final SQLiteHelper.OnUpdateListener onUpdateListener;

    public DataBaseConfig(Context context, String dbName, boolean debugged, int dbVersion,
                          SQLiteHelper.OnUpdateListener onUpdateListener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
        this.debugged = debugged;
        this.dbVersion = dbVersion;
        this.onUpdateListener = onUpdateListener;
    }
}
