// Stand-in for LitePal 3.x (not served by Maven here): base class of the models, with save and update.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Row id of this model, 0 until saved. */
    transient long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the model, or updates its row when it was saved or read before. */
    public boolean save() {
        try {
            ModelTable table = ModelTable.of(getClass());
            SQLiteDatabase db = LitePal.getDatabase();
            table.ensure(db);
            ContentValues values = table.values(this, false);
            if (isSaved()) {
                db.update(table.name, values, ModelTable.ID + " = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long id = db.insertOrThrow(table.name, null, values);
                table.assignId(this, id);
            }
            return true;
        } catch (RuntimeException e) {
            android.util.Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    /**
     * Updates the matching rows (conditions[0] a where clause with ? marks, the rest its arguments,
     * none for all rows). Only fields not at their default value are written.
     */
    public int updateAll(String... conditions) {
        ModelTable table = ModelTable.of(getClass());
        SQLiteDatabase db = LitePal.getDatabase();
        table.ensure(db);
        ContentValues values = table.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        if (conditions == null || conditions.length == 0) {
            return db.update(table.name, values, null, null);
        }
        return db.update(table.name, values, conditions[0], ModelTable.args(conditions));
    }
}
