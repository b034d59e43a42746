// Stand-in for LitePal 3.x (org.litepal.guolindev:core, not served by Maven here): only the members this
// app calls, as a small SQLite store over android.database.sqlite. Tables come from the model classes'
// fields by reflection. Optional assets/litepal.xml: <dbname value="..."/>, <version value="..."/> and
// <list><mapping class="..."/></list> (mapped tables are created when the database opens).
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.ModelTable;

import java.util.Collection;
import java.util.List;

public class LitePal {

    private static Context sContext;

    /** Keeps the application context; call once before any other member. */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal is not initialized: call LitePal.initialize(context) first");
        }
        return sContext;
    }

    /** Opens (and creates or upgrades) the database. */
    public static SQLiteDatabase getDatabase() {
        return LitePalDatabase.get(getContext()).getWritableDatabase();
    }

    /** All rows of the model's table, or only those with the given ids, in id order. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return new FluentQuery().findByIds(modelClass, ids);
    }

    /** Runs raw SQL: sql[0] is the statement, the rest are its bound arguments. */
    public static Cursor findBySQL(String... sql) {
        if (sql == null || sql.length == 0) {
            throw new IllegalArgumentException("findBySQL needs a statement");
        }
        String[] args = new String[sql.length - 1];
        System.arraycopy(sql, 1, args, 0, args.length);
        return getDatabase().rawQuery(sql[0], args.length == 0 ? null : args);
    }

    /** Deletes rows: conditions[0] is a where clause with ? marks, the rest its arguments; none deletes all. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        ModelTable table = ModelTable.of(modelClass);
        SQLiteDatabase db = getDatabase();
        table.ensure(db);
        if (conditions == null || conditions.length == 0) {
            return db.delete(table.name, null, null);
        }
        return db.delete(table.name, conditions[0], ModelTable.args(conditions));
    }

    /** Saves every model in one transaction. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                if (!model.save()) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public static FluentQuery select(String... columns) {
        return new FluentQuery().select(columns);
    }
}
