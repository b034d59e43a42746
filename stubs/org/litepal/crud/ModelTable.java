// Stand-in for LitePal 3.x (not served by Maven here): maps a model class to its table by reflection.
// Table = simple class name; one column per instance field of a basic type (numbers, boolean, char,
// String, Date), named after the field in lower case; plus "id integer primary key autoincrement".
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Derives each model class's schema once from its basic-type fields, caches it, and on first use
 * with each database handle creates the table or adds the columns it lacks.
 */
public final class ModelTable {

    public static final String ID = "id";

    private static final Map<Class<?>, ModelTable> CACHE = new HashMap<>();

    public final String name;
    private final Class<?> modelClass;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> columns = new ArrayList<>();
    /** A model field named "id" (int or long) mirrors the id column. */
    private Field idField;
    private final Set<SQLiteDatabase> ensuredIn = Collections.newSetFromMap(new java.util.WeakHashMap<>());

    public static synchronized ModelTable of(Class<?> modelClass) {
        ModelTable table = CACHE.get(modelClass);
        if (table == null) {
            table = new ModelTable(modelClass);
            CACHE.put(modelClass, table);
        }
        return table;
    }

    /** The arguments after the where clause. */
    public static String[] args(String[] conditions) {
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args.length == 0 ? null : args;
    }

    private ModelTable(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.name = modelClass.getSimpleName();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                String column = f.getName().toLowerCase(Locale.ROOT);
                if (!seen.add(column)) {
                    continue;
                }
                f.setAccessible(true);
                if (column.equals(ID)) {
                    Class<?> t = f.getType();
                    if (t == int.class || t == long.class || t == Integer.class || t == Long.class) {
                        idField = f;
                    }
                    continue;
                }
                fields.add(f);
                columns.add(column);
            }
        }
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "integer";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        return null;
    }

    /** Creates the table, or adds the columns it lacks. */
    public synchronized void ensure(SQLiteDatabase db) {
        if (ensuredIn.contains(db)) {
            return;
        }
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + quote(name) + ")", null)) {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) {
                existing.add(c.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                    .append(" (").append(ID).append(" integer primary key autoincrement");
            for (int i = 0; i < fields.size(); i++) {
                sql.append(", ").append(quote(columns.get(i))).append(' ').append(sqlType(fields.get(i).getType()));
            }
            db.execSQL(sql.append(')').toString());
        } else {
            // Columns are only ever added here, never dropped or retyped, whereas LitePal's
            // upgrade also drops the columns of fields removed from a model.
            for (int i = 0; i < fields.size(); i++) {
                if (!existing.contains(columns.get(i))) {
                    db.execSQL("ALTER TABLE " + quote(name) + " ADD COLUMN " + quote(columns.get(i)) + " "
                            + sqlType(fields.get(i).getType()));
                }
            }
        }
        ensuredIn.add(db);
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    /** Column values of a model; with onlyChanged, only fields that differ from a new instance's. */
    ContentValues values(Object model, boolean onlyChanged) {
        Object blank = onlyChanged ? newInstance(modelClass) : null;
        ContentValues cv = new ContentValues();
        try {
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                Object v = f.get(model);
                if (onlyChanged && equal(v, f.get(blank))) {
                    continue;
                }
                put(cv, columns.get(i), v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private static void put(ContentValues cv, String column, Object v) {
        if (v == null) {
            cv.putNull(column);
        } else if (v instanceof Integer) {
            cv.put(column, (Integer) v);
        } else if (v instanceof Long) {
            cv.put(column, (Long) v);
        } else if (v instanceof Short) {
            cv.put(column, (Short) v);
        } else if (v instanceof Byte) {
            cv.put(column, (Byte) v);
        } else if (v instanceof Boolean) {
            cv.put(column, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Float) {
            cv.put(column, (Float) v);
        } else if (v instanceof Double) {
            cv.put(column, (Double) v);
        } else if (v instanceof Date) {
            cv.put(column, ((Date) v).getTime());
        } else {
            cv.put(column, String.valueOf(v));
        }
    }

    void assignId(Object model, long id) {
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).baseObjId = id;
        }
        if (idField != null) {
            try {
                Class<?> t = idField.getType();
                if (t == int.class || t == Integer.class) {
                    idField.set(model, (int) id);
                } else {
                    idField.set(model, id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Builds a model from the cursor's current row; columns the cursor lacks keep their defaults. */
    public <T> T read(Cursor cursor, Class<T> type) {
        T model = newInstance(type);
        try {
            for (int i = 0; i < fields.size(); i++) {
                int index = cursor.getColumnIndex(columns.get(i));
                if (index < 0) {
                    continue;
                }
                Field f = fields.get(i);
                Class<?> t = f.getType();
                if (cursor.isNull(index)) {
                    if (!t.isPrimitive()) {
                        f.set(model, null);
                    }
                    continue;
                }
                if (t == int.class || t == Integer.class) {
                    f.set(model, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    f.set(model, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    f.set(model, cursor.getShort(index));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(model, (byte) cursor.getInt(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(model, cursor.getInt(index) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(model, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    f.set(model, cursor.getDouble(index));
                } else if (t == Date.class) {
                    f.set(model, new Date(cursor.getLong(index)));
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(index);
                    if (!s.isEmpty()) {
                        f.set(model, s.charAt(0));
                    }
                } else {
                    f.set(model, cursor.getString(index));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        int idIndex = cursor.getColumnIndex(ID);
        if (idIndex >= 0 && !cursor.isNull(idIndex)) {
            assignId(model, cursor.getLong(idIndex));
        }
        return model;
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
    }
}
