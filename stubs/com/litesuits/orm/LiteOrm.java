// Stand-in for LiteOrm (com.litesuits.orm, not served by Maven here): only the members this app calls.
// A small reflection ORM over SQLite: table = @Table value (else the class name with '.' -> '_'),
// one column per instance field of a basic type named after the field, @PrimaryKey and
// @UniqueCombine groups honoured. Tables are created (or given missing columns) on first use.
package com.litesuits.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.TableMapping;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LiteOrm {

    private static LiteOrm sInstance;

    private final SQLiteHelper helper;

    private LiteOrm(DataBaseConfig config) {
        helper = new SQLiteHelper(config);
    }

    /** The one instance for the process; later calls return the first instance. */
    public static synchronized LiteOrm newSingleInstance(DataBaseConfig config) {
        if (sInstance == null) {
            sInstance = new LiteOrm(config);
        }
        return sInstance;
    }

    private SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        TableMapping.of(modelClass).ensure(db);
        return db;
    }

    /** All rows of the class's table. */
    public <T> ArrayList<T> query(Class<T> modelClass) {
        return query(QueryBuilder.create(modelClass));
    }

    public <T> ArrayList<T> findAll(Class<T> modelClass) {
        return query(modelClass);
    }

    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Class<T> type = qb.getQueryClass();
        TableMapping table = TableMapping.of(type);
        SQLiteDatabase db = db(type);
        ArrayList<T> list = new ArrayList<>();
        try (Cursor c = db.query(table.name, null, qb.getWhere(), TableMapping.toStrings(qb.getWhereArgs()),
                null, null, null)) {
            while (c.moveToNext()) {
                list.add(table.read(c, type));
            }
        }
        return list;
    }

    public long queryCount(Class<?> modelClass) {
        TableMapping table = TableMapping.of(modelClass);
        try (Cursor c = db(modelClass).rawQuery("SELECT COUNT(*) FROM " + table.quotedName, null)) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    /** Inserts or replaces the model; returns the row id, or -1. */
    public long save(Object model) {
        return insert(model, ConflictAlgorithm.Replace);
    }

    /** Saves every model in one transaction; returns how many were written. */
    public <T> int save(Collection<T> models) {
        return insert(models, ConflictAlgorithm.Replace);
    }

    public long insert(Object model, ConflictAlgorithm algorithm) {
        TableMapping table = TableMapping.of(model.getClass());
        SQLiteDatabase db = db(model.getClass());
        long id = db.insertWithOnConflict(table.name, null, table.values(model), algorithm.sqliteValue);
        if (id != -1) {
            table.assignAutoKey(model, id);
        }
        return id;
    }

    public <T> int insert(Collection<T> models, ConflictAlgorithm algorithm) {
        if (models == null || models.isEmpty()) {
            return 0;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (T model : models) {
                if (insert(model, algorithm) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /** Writes the given columns into the rows the where clause selects; returns the row count, or -1. */
    public int update(WhereBuilder where, ColumnsValue cv, ConflictAlgorithm algorithm) {
        TableMapping table = TableMapping.of(where.getTableClass());
        SQLiteDatabase db = db(where.getTableClass());
        StringBuilder sql = new StringBuilder("UPDATE ");
        if (algorithm != null && algorithm != ConflictAlgorithm.None) {
            sql.append("OR ").append(algorithm.name().toUpperCase(java.util.Locale.ROOT)).append(' ');
        }
        sql.append(table.quotedName).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < cv.columns.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(TableMapping.quote(cv.columns[i])).append(" = ?");
            args.add(cv.getValue(i));
        }
        appendWhere(sql, args, where);
        try {
            return execute(db, sql.toString(), args);
        } catch (RuntimeException e) {
            android.util.Log.e("LiteOrm", "update failed", e);
            return -1;
        }
    }

    /** Deletes the rows the where clause selects; returns the row count. */
    public int delete(WhereBuilder where) {
        TableMapping table = TableMapping.of(where.getTableClass());
        SQLiteDatabase db = db(where.getTableClass());
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(table.quotedName);
        List<Object> args = new ArrayList<>();
        appendWhere(sql, args, where);
        return execute(db, sql.toString(), args);
    }

    /** Deletes every row of the class's table. */
    public int deleteAll(Class<?> modelClass) {
        TableMapping table = TableMapping.of(modelClass);
        return db(modelClass).delete(table.name, null, null);
    }

    private static void appendWhere(StringBuilder sql, List<Object> args, WhereBuilder where) {
        if (where.getWhere() != null && !where.getWhere().isEmpty()) {
            sql.append(" WHERE ").append(where.getWhere());
            if (where.getWhereArgs() != null) {
                java.util.Collections.addAll(args, where.getWhereArgs());
            }
        }
    }

    private static int execute(SQLiteDatabase db, String sql, List<Object> args) {
        try (SQLiteStatement st = db.compileStatement(sql)) {
            for (int i = 0; i < args.size(); i++) {
                TableMapping.bind(st, i + 1, args.get(i));
            }
            return st.executeUpdateDelete();
        }
    }
}
