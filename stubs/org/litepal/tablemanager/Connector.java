// Stand-in for LitePal 3.x (not served by Maven here): Connector opens the database and creates its tables.
package org.litepal.tablemanager;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class Connector {

    public static SQLiteDatabase getDatabase() {
        return LitePal.getDatabase();
    }
}
