// Stand-in for part of the Alibaba UTDID SDK (com.ta.utdid2, not served by Maven here; the repo holds
// only some of its classes): only the members the in-tree PersistentConfiguration calls.
// Stores each MySharedPreferences as <dir>/<name>.xml in the SharedPreferences XML format.
package com.ta.utdid2.core.persistent;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class TransactionXMLFile {

    private final File dir;
    private final Map<String, XmlPreferences> opened = new HashMap<>();

    public TransactionXMLFile(String dir) {
        this.dir = new File(dir);
    }

    /** The store called name; mode is kept for the SDK's signature. */
    public synchronized MySharedPreferences a(String name, int mode) {
        XmlPreferences prefs = opened.get(name);
        if (prefs == null) {
            prefs = new XmlPreferences(new File(dir, name + ".xml"));
            opened.put(name, prefs);
        }
        prefs.load();
        return prefs;
    }

    private static final class XmlPreferences implements MySharedPreferences {
        private final File file;
        private final Map<String, Object> values = new HashMap<>();
        private boolean written;

        XmlPreferences(File file) {
            this.file = file;
        }

        synchronized void load() {
            values.clear();
            if (!file.exists()) {
                return;
            }
            try (InputStream in = new FileInputStream(file)) {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, "UTF-8");
                for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                    if (ev != XmlPullParser.START_TAG) continue;
                    String tag = p.getName();
                    String name = p.getAttributeValue(null, "name");
                    String value = p.getAttributeValue(null, "value");
                    if (name == null) continue;
                    switch (tag) {
                        case "string": values.put(name, p.nextText()); break;
                        case "int": values.put(name, Integer.parseInt(value)); break;
                        case "long": values.put(name, Long.parseLong(value)); break;
                        case "float": values.put(name, Float.parseFloat(value)); break;
                        case "boolean": values.put(name, Boolean.parseBoolean(value)); break;
                        default: break;
                    }
                }
                written = true;
            } catch (Exception e) {
                values.clear();
            }
        }

        synchronized boolean save(Map<String, Object> next) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                XmlSerializer s = Xml.newSerializer();
                s.setOutput(out, "UTF-8");
                s.startDocument("UTF-8", true);
                s.startTag(null, "map");
                for (Map.Entry<String, Object> e : next.entrySet()) {
                    Object v = e.getValue();
                    String tag = v instanceof Integer ? "int" : v instanceof Long ? "long"
                            : v instanceof Float ? "float" : v instanceof Boolean ? "boolean" : "string";
                    s.startTag(null, tag).attribute(null, "name", e.getKey());
                    if ("string".equals(tag)) {
                        s.text(String.valueOf(v));
                    } else {
                        s.attribute(null, "value", String.valueOf(v));
                    }
                    s.endTag(null, tag);
                }
                s.endTag(null, "map");
                s.endDocument();
            } catch (Exception e) {
                return false;
            }
            values.clear();
            values.putAll(next);
            written = true;
            return true;
        }

        @Override
        public synchronized boolean a() {
            return !written || file.exists();
        }

        @Override
        public synchronized Map<String, ?> b() {
            return new HashMap<>(values);
        }

        @Override
        public MyEditor c() {
            return new Editor(this);
        }

        private synchronized Object get(String key) {
            return values.get(key);
        }

        @Override
        public String a(String key, String defValue) {
            Object v = get(key);
            return v instanceof String ? (String) v : defValue;
        }

        @Override
        public int a(String key, int defValue) {
            Object v = get(key);
            return v instanceof Integer ? (Integer) v : defValue;
        }

        @Override
        public long a(String key, long defValue) {
            Object v = get(key);
            return v instanceof Long ? (Long) v : defValue;
        }

        @Override
        public float a(String key, float defValue) {
            Object v = get(key);
            return v instanceof Float ? (Float) v : defValue;
        }

        @Override
        public boolean a(String key, boolean defValue) {
            Object v = get(key);
            return v instanceof Boolean ? (Boolean) v : defValue;
        }
    }

    private static final class Editor implements MySharedPreferences.MyEditor {
        private final XmlPreferences prefs;
        private final Map<String, Object> changes = new HashMap<>();
        private boolean clear;

        Editor(XmlPreferences prefs) {
            this.prefs = prefs;
        }

        private Editor put(String key, Object value) {
            synchronized (this) {
                changes.put(key, value);
            }
            return this;
        }

        @Override
        public MySharedPreferences.MyEditor a(String key, String value) {
            return put(key, value);
        }

        @Override
        public MySharedPreferences.MyEditor a(String key, int value) {
            return put(key, value);
        }

        @Override
        public MySharedPreferences.MyEditor a(String key, long value) {
            return put(key, value);
        }

        @Override
        public MySharedPreferences.MyEditor a(String key, float value) {
            return put(key, value);
        }

        @Override
        public MySharedPreferences.MyEditor a(String key, boolean value) {
            return put(key, value);
        }

        @Override
        public MySharedPreferences.MyEditor a(String key) {
            // Removal is a change to "no value".
            return put(key, this);
        }

        @Override
        public synchronized MySharedPreferences.MyEditor a() {
            clear = true;
            changes.clear();
            return this;
        }

        @Override
        public boolean b() {
            Map<String, Object> next;
            synchronized (this) {
                next = clear ? new HashMap<>() : new HashMap<>(prefs.b());
                for (Map.Entry<String, Object> e : changes.entrySet()) {
                    if (e.getValue() == this || e.getValue() == null) {
                        next.remove(e.getKey());
                    } else {
                        next.put(e.getKey(), e.getValue());
                    }
                }
                changes.clear();
                clear = false;
            }
            return prefs.save(next);
        }
    }
}
