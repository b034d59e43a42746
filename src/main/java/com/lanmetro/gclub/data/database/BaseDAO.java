/*
 * Gives each data-access subclass the single cached writable database in its mDb field, fetched
 * when the subclass is constructed.
 */
package com.lanmetro.gclub.data.database;

import android.database.sqlite.SQLiteDatabase;

import com.lanmetro.gclub.AppApplication;

public abstract class BaseDAO {

	public SQLiteDatabase mDb = null;

	BaseDAO() {
		mDb = DataBase.getSQLiteDatabase(AppApplication.instance());
	}
}
