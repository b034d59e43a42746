/*
 * SQLite-backed step store with one table of rows, each with a day string, a timestamp and a step
 * count. Reads open the readable database and map each cursor row into StepData; writes go through
 * the writable database. Every query and write method is synchronized on the instance, so calls
 * through one instance run one at a time.
 */
package cn.dorbeno.pedometer.lib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

class StepDatabase extends SQLiteOpenHelper implements StepStore {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "PedometerDB.db";
    //定义3个字段名
    public static final String TODAY = "today";
    public static final String DATE = "date";
    public static final String STEP = "step";
    public static final String TABLE_NAME = "PedometerData";
    private int rowLimit = 5;

    private StepDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Each call builds a new helper, so that locking only orders calls made through the same
     * returned instance.
     */
    public static StepStore create(Context context) {
        return new StepDatabase(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The date and step columns are declared long, which SQLite gives numeric affinity, so
        // numeric text written into them is stored as a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "" + TODAY + " TEXT, " +
                "" + DATE + " long, " +
                "" + STEP + " long);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and all stored rows, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * 读取游标中的全部记录
     */
    private List<StepData> readRecords(Cursor cursor) {
        List<StepData> records = new ArrayList<StepData>();
        while (cursor.moveToNext()) {
            records.add(readRecord(cursor));
        }

        return records;
    }

    /**
     * Read record from the current position
     */
    private StepData readRecord(Cursor cursor) {
        // Looks up columns by name, so it works with SELECT * whatever the column order.
        String today = cursor.getString(cursor.getColumnIndex(TODAY));
        long date = cursor.getLong(cursor.getColumnIndex(DATE));
        long saveCount = cursor.getLong(cursor.getColumnIndex(STEP));

        StepData stepData = new StepData();
        stepData.setToday(today);
        stepData.setDate(date);
        stepData.setStep(saveCount);

        return stepData;
    }

    /**
     * 获取指定日期的最大步数
     */
    @Override
    public synchronized long getStepCount(String today) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Sorting by step descending makes the first row the day's highest count; for example,
        // rows of 120 and 450 for one day give 450.
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE today = ? ORDER BY step DESC";
        String selectionArgs[] = {today};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        // A day with no rows returns 0 rather than failing.
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            long step = readRecord(cursor).getStep();
            cursor.close();
            return step;
        }
        cursor.close();
        return 0L;
    }

    /**
     * 获取全部数据
     */
    @Override
    public synchronized List<StepData> getAllRecords() {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = db.rawQuery(sql, new String[]{});
        List<StepData> records = readRecords(cursor);
        cursor.close();
        return records;
    }

    /**
     * 查看当天是否已经插入了数据
     */
    @Override
    public synchronized boolean hasRecord(StepData stepData) {
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE today = ?";
        SQLiteDatabase db = getReadableDatabase();
        String selectionArgs[] = {stepData.getToday()};
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        // True when at least one row carries the same day string; the date and step fields are
        // ignored.
        long count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    /**
     * 表格删除
     */
    public synchronized void dropTable() {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
    }

    /**
     * 插入
     */
    @Override
    public synchronized void insertRecord(StepData stepData) {
        ContentValues values = new ContentValues();
        values.put(TODAY, stepData.getToday());
        values.put(DATE, stepData.getDate());
        values.put(STEP, stepData.getStep());
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_NAME, null, values);
        // Closes the database after each insert, and the helper reopens it on the next get call.
        db.close();
    }

    @Override
    public synchronized void updateRecord(StepData stepData) {
        SQLiteDatabase db = getWritableDatabase();
        // Rewrites every row whose day string matches, setting all three columns. It changes
        // nothing when no row matches, so a new day needs insertRecord instead.
        String sql = "UPDATE " + TABLE_NAME + " SET today = ?,date = ?,step = ?" + " WHERE today = ?";
        Object[] objects = {stepData.getToday(), "" + stepData.getDate(), "" + stepData.getStep(), stepData.getToday()};
        db.execSQL(sql, objects);
        db.close();
    }
}
