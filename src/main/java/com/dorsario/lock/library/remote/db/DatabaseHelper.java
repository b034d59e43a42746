/*
 * Creates the three tables of the library's SQLite database, and get hands out one shared helper
 * built on the application context. Every statement in onCreate is CREATE TABLE IF NOT EXISTS, so
 * running it on an existing database leaves existing tables and rows as they are. onUpgrade relies
 * on this: it only adds missing tables and never changes the columns of existing ones.
 */
package com.dorsario.lock.library.remote.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The lock library's database: keys (key_list), villages and houses (office_info, houses have a
 * parent_id) and the operation log (key_log).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "terminus.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TABLE_KEY_LOG = "key_log";

    private static DatabaseHelper shared;

    /**
     * Public, so a helper can also be made for another file name or version, apart from the shared
     * one.
     */
    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public static synchronized DatabaseHelper get(Context context) {
        if (shared == null) {
            // Uses the application context so the shared helper holds no activity.
            shared = new DatabaseHelper(context.getApplicationContext(), DATABASE_NAME, DATABASE_VERSION);
        }
        return shared;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the row key; the key's own id is a plain TEXT column, so nothing here prevents
        // two rows with the same id.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + KeysDB.TABLE_KEY_LIST + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT, type INTEGER, cipher TEXT, "
                + "is_shareable INTEGER DEFAULT 0, key_mac TEXT, source INTEGER DEFAULT 0, "
                + "key_enalbe INTEGER DEFAULT 1, last_time INTEGER DEFAULT 0, auth_type INTEGER DEFAULT -1, "
                + "start_time INTEGER, end_time INTEGER, user_from TEXT, user_from_name TEXT, sort INTEGER, "
                + "state INTEGER, lock_code TEXT, create_time INTEGER, is_show INTEGER DEFAULT 1, "
                + "group_id INTEGER, group_name TEXT, flag INTEGER DEFAULT 0, key_group TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + KeysDB.TABLE_VILLAGE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, parent_id TEXT, name TEXT, type INTEGER, "
                + "v_lat REAL, v_log REAL, b_id TEXT, b_name TEXT, f_id TEXT, f_name TEXT, v_address TEXT, "
                + "v_phone TEXT, key_count INTEGER, is_admin INTEGER DEFAULT 0, is_inviting INTEGER DEFAULT 0, "
                + "temp1 TEXT)");
        // content holds the whole log entry as JSON, and create_time and result are copied out of
        // it for queries.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_KEY_LOG + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, create_time INTEGER, result INTEGER, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the same idempotent create statements, so a version bump only adds missing tables.
        onCreate(db);
    }
}
