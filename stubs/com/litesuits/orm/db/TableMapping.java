// Stand-in for LiteOrm (com.litesuits.orm, not served by Maven here): maps a model class to its table.
package com.litesuits.orm.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;
import com.litesuits.orm.db.enums.AssignType;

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
import java.util.TreeMap;
import java.util.WeakHashMap;

public final class TableMapping {

    private static final Map<Class<?>, TableMapping> CACHE = new HashMap<>();

    public final String name;
    public final String quotedName;
    private final List<Field> fields = new ArrayList<>();
    private Field keyField;
    private AssignType keyAssign;
    private final Map<Integer, List<String>> uniqueGroups = new TreeMap<>();
    private final Set<SQLiteDatabase> ensuredIn = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized TableMapping of(Class<?> modelClass) {
        TableMapping t = CACHE.get(modelClass);
        if (t == null) {
            t = new TableMapping(modelClass);
            CACHE.put(modelClass, t);
        }
        return t;
    }

    private TableMapping(Class<?> modelClass) {
        Table table = modelClass.getAnnotation(Table.class);
        name = table != null ? table.value() : modelClass.getName().replace('.', '_');
        quotedName = quote(name);
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                // Fields of any type that sqlType does not list are left out of the table here, so
                // they are never saved or read back; LiteOrm itself stores other Serializable
                // field types in a BLOB column as serialized bytes.
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                if (pk != null && keyField == null) {
                    keyField = f;
                    keyAssign = pk.value();
                }
                UniqueCombine uc = f.getAnnotation(UniqueCombine.class);
                if (uc != null) {
                    List<String> group = uniqueGroups.get(uc.value());
                    if (group == null) {
                        group = new ArrayList<>();
                        uniqueGroups.put(uc.value(), group);
                    }
                    group.add(f.getName());
                }
                fields.add(f);
            }
        }
    }

    public static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    /** Creates the table, or adds the columns it lacks. */
    public synchronized void ensure(SQLiteDatabase db) {
        if (ensuredIn.contains(db)) {
            return;
        }
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + quotedName + ")", null)) {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) {
                existing.add(c.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quotedName).append(" (");
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
                if (f == keyField) {
                    sql.append(" PRIMARY KEY");
                    if (keyAssign == AssignType.AUTO_INCREMENT) {
                        sql.append(" AUTOINCREMENT");
                    }
                }
            }
            for (List<String> group : uniqueGroups.values()) {
                sql.append(", UNIQUE (");
                for (int i = 0; i < group.size(); i++) {
                    sql.append(i == 0 ? "" : ", ").append(quote(group.get(i)));
                }
                sql.append(')');
            }
            db.execSQL(sql.append(')').toString());
        } else {
            for (Field f : fields) {
                if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                    db.execSQL("ALTER TABLE " + quotedName + " ADD COLUMN " + quote(f.getName()) + " " + sqlType(f.getType()));
                }
            }
        }
        ensuredIn.add(db);
    }

    /** Column values of a model; an unset auto-increment key is left to SQLite. */
    public ContentValues values(Object model) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : fields) {
                Object v = f.get(model);
                if (f == keyField && keyAssign == AssignType.AUTO_INCREMENT
                        && (v == null || (v instanceof Number && ((Number) v).longValue() <= 0))) {
                    continue;
                }
                put(cv, f.getName(), v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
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
        } else if (v instanceof byte[]) {
            cv.put(column, (byte[]) v);
        } else {
            cv.put(column, String.valueOf(v));
        }
    }

    /** Binds one argument by its type. */
    public static void bind(SQLiteProgram program, int index, Object v) {
        if (v == null) {
            program.bindNull(index);
        } else if (v instanceof Boolean) {
            program.bindLong(index, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Float || v instanceof Double) {
            program.bindDouble(index, ((Number) v).doubleValue());
        } else if (v instanceof Number) {
            program.bindLong(index, ((Number) v).longValue());
        } else if (v instanceof Date) {
            program.bindLong(index, ((Date) v).getTime());
        } else if (v instanceof byte[]) {
            program.bindBlob(index, (byte[]) v);
        } else {
            program.bindString(index, String.valueOf(v));
        }
    }

    public static String[] toStrings(Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        String[] s = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            s[i] = v instanceof Boolean ? (((Boolean) v) ? "1" : "0") : String.valueOf(v);
        }
        return s;
    }

    /** After an insert, an auto-increment key takes the new row id. */
    public void assignAutoKey(Object model, long rowId) {
        if (keyField == null || keyAssign != AssignType.AUTO_INCREMENT) {
            return;
        }
        try {
            Class<?> t = keyField.getType();
            if (t == int.class || t == Integer.class) {
                keyField.set(model, (int) rowId);
            } else if (t == long.class || t == Long.class) {
                keyField.set(model, rowId);
            } else if (t == String.class) {
                keyField.set(model, String.valueOf(rowId));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Builds a model from the cursor's current row. */
    public <T> T read(Cursor cursor, Class<T> type) {
        T model;
        try {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            model = ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        }
        try {
            for (Field f : fields) {
                int i = cursor.getColumnIndex(f.getName());
                if (i < 0) {
                    continue;
                }
                Class<?> t = f.getType();
                if (cursor.isNull(i)) {
                    if (!t.isPrimitive()) {
                        f.set(model, null);
                    }
                } else if (t == int.class || t == Integer.class) {
                    f.set(model, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(model, cursor.getLong(i));
                } else if (t == short.class || t == Short.class) {
                    f.set(model, cursor.getShort(i));
                } else if (t == byte.class || t == Byte.class) {
                    f.set(model, (byte) cursor.getInt(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(model, cursor.getInt(i) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(model, cursor.getFloat(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(model, cursor.getDouble(i));
                } else if (t == Date.class) {
                    f.set(model, new Date(cursor.getLong(i)));
                } else if (t == byte[].class) {
                    f.set(model, cursor.getBlob(i));
                } else if (t == char.class || t == Character.class) {
                    String s = cursor.getString(i);
                    if (!s.isEmpty()) {
                        f.set(model, s.charAt(0));
                    }
                } else {
                    f.set(model, cursor.getString(i));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return model;
    }
}
