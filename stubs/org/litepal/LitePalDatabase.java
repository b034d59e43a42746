// Stand-in for LitePal 3.x (not served by Maven here): the open helper behind LitePal and Connector.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.litepal.crud.ModelTable;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens one shared database whose name, version and mapped classes come from assets/litepal.xml,
 * falling back to litepal.db at version 1 when that file is missing or unreadable, whereas LitePal
 * itself fails without the file.
 */
final class LitePalDatabase extends SQLiteOpenHelper {

    private static final String TAG = "LitePal";
    private static LitePalDatabase sInstance;

    private final List<String> mappings;

    private LitePalDatabase(Context context, String name, int version, List<String> mappings) {
        super(context, name, null, version);
        this.mappings = mappings;
    }

    static synchronized LitePalDatabase get(Context context) {
        if (sInstance == null) {
            String dbName = "litepal";
            int version = 1;
            List<String> mappings = new ArrayList<>();
            // assets/litepal.xml is optional; without it tables are created on first use.
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                    if (ev != XmlPullParser.START_TAG) continue;
                    String tag = parser.getName();
                    if ("dbname".equals(tag)) {
                        dbName = parser.getAttributeValue(null, "value");
                    } else if ("version".equals(tag)) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                    } else if ("mapping".equals(tag)) {
                        mappings.add(parser.getAttributeValue(null, "class"));
                    }
                }
            } catch (Exception e) {
                Log.i(TAG, "no usable assets/litepal.xml, using defaults: " + e);
            }
            if (!dbName.endsWith(".db")) {
                dbName = dbName + ".db";
            }
            sInstance = new LitePalDatabase(context, dbName, version, mappings);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createMappedTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Existing tables keep their rows; new fields become new columns.
        createMappedTables(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        createMappedTables(db);
    }

    private void createMappedTables(SQLiteDatabase db) {
        for (String className : mappings) {
            try {
                ModelTable.of(Class.forName(className)).ensure(db);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "mapped class not found: " + className);
            }
        }
    }
}
