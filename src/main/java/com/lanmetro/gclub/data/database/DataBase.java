package com.lanmetro.gclub.data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.mglibrary.util.MGLogUtil;

public final class DataBase extends SQLiteOpenHelper {

	private static final String TAG = "DataBase";
	private static DataBase instance;
	private static SQLiteDatabase mDb = null;

	private DataBase(Context context) {
		// Version 3 matches the schema built in onCreate; when a file of a lower version is
		// opened, the framework calls onUpgrade.
		super(context, "gclub.db", null,
				3);
	}

	/**
	 * The database is opened once and cached. Later calls ignore context. There is no
	 * locking.
	 */
	public static SQLiteDatabase getSQLiteDatabase(Context context) {
		if (mDb == null) {
			if (instance == null) {
				instance = new DataBase(context);
			}
			// getWritableDatabase runs onCreate or onUpgrade the first time the file is opened.
			mDb = instance.getWritableDatabase();
		}
		return mDb;
	}

	@Override
	protected void finalize() throws Throwable {
		// Closes the helper's open database before the superclass finalizer runs; a Throwable from
		// that finalizer is only logged.
		this.close();
		try {
			super.finalize();
		} catch (Throwable e) {
			MGLogUtil.logException(e);
		}
	}

	private void createShopTable(SQLiteDatabase db) {
		String str = "CREATE TABLE IF NOT EXISTS shop (address TEXT,shopid TEXT PRIMARY KEY,shopname TEXT,xyz TEXT,telephone TEXT );";
		db.execSQL(str);
	}

	/**
	 * 创建购物车表
	 */
	private void createCarGoodsTable(SQLiteDatabase db) {
		// Has no key, so the same goods and shop pair can appear in several rows; num and both
		// prices are text.
		String str = "CREATE TABLE IF NOT EXISTS cartgoods (goodsid TEXT,name TEXT,num TEXT,price TEXT, _sid TEXT , vip_price TEXT );";
		db.execSQL(str);
	}

	/**
	 * 创建数据库表
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only for a new file, and the tables it creates already include vip_price and
		// telephone, so onUpgrade is never needed for that file.
		createShopTable(db);
		createCarGoodsTable(db);

	}

	/**
	 * 判断表中是否存在某字段
	 * @param database  数据库对象
	 * @param table     表名
	 * @param fieldName 字段名
	 * @return 建表语句中包含该字段时为true
	 */
	public static boolean isFieldExist(SQLiteDatabase database, String table, String fieldName) {
		// The table name is formatted into the query text instead of being bound as an argument.
		String selSQL = "select sql from sqlite_master where type = 'table' and name = '%s'";
		selSQL = String.format(selSQL, table);
		Cursor cursor = null;
		String sql = null;
		try {
			cursor = database.rawQuery(selSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				sql = cursor.getString(cursor.getColumnIndex("sql"));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// This is a plain substring test on the CREATE statement. For cartgoods, "price" is also
		// found inside "vip_price", and a missing table gives false.
		return sql != null && sql.contains(fieldName);
	}

	/**
	 * 更新数据库表
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		MGLogUtil.d(TAG, "database udpate. oldVersion : " + oldVersion + ", newVersion : " + newVersion);
		// 逐级升级，从旧版本依次执行到最新版本
		switch (oldVersion) {
			// There is no break, so the cases fall through: from version 1 both columns are added,
			// while from version 2 only telephone is added.
			case 1:
				db.execSQL("ALTER TABLE cartgoods ADD vip_price TEXT ;");
			case 2:
				db.execSQL("ALTER TABLE shop ADD telephone TEXT ;");
		}

	}

	private void updateTable(SQLiteDatabase db, String tabName, String colName) {
		try {
			db.beginTransaction();

			String temp = tabName + "_temp";
			// 改变表名
			db.execSQL("alter table " + tabName + " rename to " + temp);
			// 删除需要更新的表
			db.execSQL("DROP TABLE IF EXISTS " + tabName);
			db.equals("insert into " + tabName + " (" + colName + ") select " + colName + " from " + temp);
			// 删除临时表
			db.execSQL("DROP TABLE IF EXISTS " + temp);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			MGLogUtil.i(e.getMessage());
		} finally {
			db.endTransaction();
		}

	}

	/**
	 * 判断给定的表中是否存在指定的列
	 * @param tabName 表名
	 * @param colName 列名
	 * @return 始终为null
	 */
	public static String getColumnNameInTable(SQLiteDatabase db, String tabName, String colName) {
		Cursor cursor = null;
		String result = null;
		try {
			cursor = db.rawQuery("PRAGMA table_info(" + tabName + ")", null);
			if (cursor != null) {
				int index = cursor.getColumnIndex(colName);
				if (-1 == index)
					return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * The table name is joined into the statement, and IF EXISTS makes a missing table a no-op.
	 */
	public static void deleteTable(SQLiteDatabase db, String tabName) {
		// 删除表
		db.execSQL("DROP TABLE IF EXISTS " + tabName);
	}

	/**
	 * 得到所有的列名，用逗号分开
	 * @param tabName 表名
	 * @return null或columns-name1,columns-name2,...
	 */
	private String getColumnNames(SQLiteDatabase db, String tabName) {
		Cursor cursor = null;
		StringBuffer buffer = null;
		try {
			cursor = db.rawQuery("PRAGMA table_info(" + tabName + ")", null);
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex("name");
				if (-1 == columnIndex) {
					return null;
				}
				int index = 0;
				int cursorSize = cursor.getCount();
				buffer = new StringBuffer(cursorSize);
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					buffer.append(cursor.getString(columnIndex));
					buffer.append(",");
					index++;
					cursor.moveToNext();
				}
				// Drops the trailing comma, e.g. columns a, b and c give "a,b,c"; a table with no
				// columns gives an empty string.
				if (buffer.length() > 0) {
					buffer.deleteCharAt(buffer.length() - 1);
				}
				return buffer.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Reached only when an exception was caught or the cursor was null; it returns whatever
		// was built so far, or an empty string.
		return buffer != null ? buffer.toString() : "";
	}

}
