// Stand-in for LitePal 3.x (not served by Maven here): the select/where query builder.
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.ModelTable;

import java.util.ArrayList;
import java.util.List;

public class FluentQuery {

    private String[] columns;
    private String[] conditions;

    public FluentQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        ModelTable table = ModelTable.of(modelClass);
        SQLiteDatabase db = LitePal.getDatabase();
        table.ensure(db);
        String[] cols = null;
        if (columns != null && columns.length > 0) {
            // The id column is always read so the models know their row.
            cols = new String[columns.length + 1];
            System.arraycopy(columns, 0, cols, 0, columns.length);
            cols[columns.length] = ModelTable.ID;
        }
        String selection = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = conditions == null || conditions.length == 0 ? null : ModelTable.args(conditions);
        List<T> result = new ArrayList<>();
        // Rows come back sorted by id in this stub. LitePal adds no ORDER BY unless order() is
        // called.
        try (Cursor cursor = db.query(table.name, cols, selection, args, null, null,
                ModelTable.ID)) {
            while (cursor.moveToNext()) {
                result.add(table.read(cursor, modelClass));
            }
        }
        return result;
    }

    <T> List<T> findByIds(Class<T> modelClass, long... ids) {
        if (ids != null && ids.length > 0) {
            StringBuilder sb = new StringBuilder(ModelTable.ID).append(" in (");
            String[] c = new String[ids.length + 1];
            for (int i = 0; i < ids.length; i++) {
                sb.append(i == 0 ? "?" : ",?");
                c[i + 1] = String.valueOf(ids[i]);
            }
            c[0] = sb.append(')').toString();
            conditions = c;
        }
        return find(modelClass);
    }
}
