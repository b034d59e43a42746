/*
 * Keeps one set of key-value settings mirrored in two stores: the app's SharedPreferences named
 * spname, and an external-storage copy reached through TransactionXMLFile in a folder named by
 * src_filename. The constructor checks external storage state, opens both sides and copies one
 * over the other by timestamp ("t" for non-primary instances, "t2" for primary ones), then may
 * stamp "t2". The put methods, remove and clear write into two lazily created editors, and these
 * changes reach disk only on commit, which also attaches external storage if it was unavailable
 * earlier. Reads prefer the system store and fall back to the external one.
 */
package com.ta.utdid2.core.persistent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ta.utdid2.android.utils.StringUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public class PersistentConfiguration {
    private static final String TIME_KEY = "t";
    private static final String BACKUP_TIME_KEY = "t2";
    private String spName;
    private String rootDir;
    private boolean forceWrite;
    /**
     * Set only in the constructor from the external storage state. refresh and commit query the
     * state again but leave these flags as they were.
     */
    private boolean canRead;
    private boolean canWrite;
    private SharedPreferences prefs;
    private MySharedPreferences extprefs;
    private SharedPreferences.Editor prefsEditor;
    private MySharedPreferences.MyEditor extprefsEditor;
    private Context context;
    private TransactionXMLFile txmlFile;
    /**
     * Chooses the sync rule. Primary instances reconcile on "t2" and never stamp "t" in commit;
     * others reconcile on "t" and stamp it on every commit.
     */
    private boolean isPrimary;

    public PersistentConfiguration(Context context, String src_filename, String spname, boolean forceWrite, boolean isPrimary) {
        this.spName = "";
        this.rootDir = "";
        this.forceWrite = false;
        this.canRead = false;
        this.canWrite = false;
        this.prefs = null;
        this.extprefs = null;
        this.prefsEditor = null;
        this.extprefsEditor = null;
        this.context = null;
        this.txmlFile = null;
        this.isPrimary = false;
        this.forceWrite = forceWrite;
        this.isPrimary = isPrimary;
        this.spName = spname;
        this.rootDir = src_filename;
        this.context = context;
        // Stays 0 when context is null. In that case prefs also stays null, so later null checks
        // skip the system store.
        long prefsTime = 0L;
        if(this.context != null) {
            this.prefs = context.getSharedPreferences(spname, 0);
            prefsTime = this.prefs.getLong("t", 0L);
        }

        String state = null;

        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // state is still null if getExternalStorageState threw. "mounted" allows both reading and
        // writing, "mounted_ro" allows reading only, and any other state allows neither.
        if(StringUtils.a(state)) {
            this.canWrite = false;
            this.canRead = false;
        } else if(state.equals("mounted")) {
            this.canWrite = true;
            this.canRead = true;
        } else if(state.equals("mounted_ro")) {
            this.canWrite = false;
            this.canRead = true;
        } else {
            this.canWrite = false;
            this.canRead = false;
        }

        long extTime = 0L;
        long extBTime = 0L;
        long prefsBTime = 0L;
        // Timestamps compared below; they follow whichever stamps were read successfully
        long localStamp = prefsTime;
        long extStamp = 0L;
        // The external store is opened only when there is a context, the external state is
        // readable or writable, and StringUtils.a does not flag src_filename. Otherwise extprefs
        // stays null until commit finds storage mounted.
        if((this.canRead || this.canWrite) && this.context != null && !StringUtils.a(src_filename)) {
            this.txmlFile = this.getXmlFile(src_filename);
            if(this.txmlFile != null) {
                try {
                    this.extprefs = this.txmlFile.a(spname, 0);
                    extTime = this.extprefs.a("t", 0L);
                    extStamp = extTime;

                    try {
                        // Non-primary: the side with the larger "t" is copied over the other, and
                        // a tie copies the system store out. For example, prefs t = 200 and
                        // external t = 150 copies prefs outward, while external t = 300 copies the
                        // external store into prefs. After each copy the target side is fetched
                        // again into its field.
                        if(!this.isPrimary) {
                            if(prefsTime > extTime) {
                                this.copyToExternal(this.prefs, this.extprefs);
                                this.extprefs = this.txmlFile.a(spname, 0);
                            } else if(prefsTime < extTime) {
                                this.copyToSystem(this.extprefs, this.prefs);
                                this.prefs = context.getSharedPreferences(spname, 0);
                            } else if(prefsTime == extTime) {
                                this.copyToExternal(this.prefs, this.extprefs);
                                this.extprefs = this.txmlFile.a(spname, 0);
                            }
                        } else {
                            // Primary: the stamps compared below switch to "t2", which also feeds
                            // the stamping check after this block.
                            prefsBTime = this.prefs.getLong("t2", 0L);
                            localStamp = prefsBTime;
                            extBTime = this.extprefs.a("t2", 0L);
                            extStamp = extBTime;

                            try {
                                // When both t2 values are positive, the side with the smaller
                                // value is copied over the other: prefs 100 and external 300 copy
                                // prefs outward. A side at zero is overwritten by a positive one.
                                // Equal values, including both zero, copy the system store out.
                                if(prefsBTime < extBTime && prefsBTime > 0L) {
                                    this.copyToExternal(this.prefs, this.extprefs);
                                    this.extprefs = this.txmlFile.a(spname, 0);
                                } else if(prefsBTime > extBTime && extBTime > 0L) {
                                    this.copyToSystem(this.extprefs, this.prefs);
                                    this.prefs = context.getSharedPreferences(spname, 0);
                                } else if(prefsBTime == 0L && extBTime > 0L) {
                                    this.copyToSystem(this.extprefs, this.prefs);
                                    this.prefs = context.getSharedPreferences(spname, 0);
                                } else if(extBTime == 0L && prefsBTime > 0L) {
                                    this.copyToExternal(this.prefs, this.extprefs);
                                    this.extprefs = this.txmlFile.a(spname, 0);
                                } else if(prefsBTime == extBTime) {
                                    this.copyToExternal(this.prefs, this.extprefs);
                                    this.extprefs = this.txmlFile.a(spname, 0);
                                }
                            } catch (Exception e) {
                                ;
                            }
                        }
                    } catch (Exception e) {
                        ;
                    }
                } catch (Exception e) {
                    // Failures while opening or copying are dropped. The stamps keep the last
                    // values read, and construction continues.
                    ;
                }
            }
        }

        // Stamping runs when the compared stamps differ or both are 0, using the values read
        // before any copy. Non-primary instances then write t2 = now to both stores; primary ones
        // do so only when both stamps were 0. For example, a non-primary instance with prefs t =
        // 200 and external t = 150 gets a fresh t2 on both sides.
        if(localStamp != extStamp || localStamp == 0L && extStamp == 0L) {
            long currentTime = System.currentTimeMillis();
            if(!this.isPrimary || this.isPrimary && localStamp == 0L && extStamp == 0L) {
                if(this.prefs != null) {
                    android.content.SharedPreferences.Editor editor = this.prefs.edit();
                    editor.putLong("t2", currentTime);
                    editor.commit();
                }

                try {
                    if(this.extprefs != null) {
                        com.ta.utdid2.core.persistent.MySharedPreferences.MyEditor extEditor = this.extprefs.c();
                        extEditor.a("t2", currentTime);
                        extEditor.b();
                    }
                } catch (Exception e) {
                    ;
                }
            }
        }

    }

    /**
     * Also stores the new TransactionXMLFile in txmlFile. This is what lets the extprefs refetch
     * in commit and refresh work after a late attach.
     */
    private TransactionXMLFile getXmlFile(String dir) {
        File src = this.getExternalDir(dir);
        if(src != null) {
            this.txmlFile = new TransactionXMLFile(src.getAbsolutePath());
            return this.txmlFile;
        } else {
            return null;
        }
    }

    /**
     * Builds the path external storage root + separator + src_filename and creates that folder,
     * with any parents, when it is missing. Returns null only when the root is null.
     */
    private File getExternalDir(String src_filename) {
        File externalCacheDir = Environment.getExternalStorageDirectory();
        if(externalCacheDir != null) {
            File file = new File(String.format("%s%s%s", new Object[]{externalCacheDir.getAbsolutePath(), File.separator, src_filename}));
            if(!file.exists()) {
                file.mkdirs();
            }

            return file;
        } else {
            return null;
        }
    }

    /**
     * Calls extEditor.a() first, then writes every system entry into the external editor by its
     * runtime type, and finishes with extEditor.b().
     */
    private void copyToExternal(SharedPreferences preference, MySharedPreferences extpreference) {
        if(preference != null && extpreference != null) {
            MySharedPreferences.MyEditor extEditor = extpreference.c();
            if(extEditor != null) {
                extEditor.a();
                Map allEntries = preference.getAll();
                Iterator iterator = allEntries.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    String key = (String)entry.getKey();
                    Object object = entry.getValue();
                    // Only String, Integer, Long, Float and Boolean values are carried over; any
                    // other type, such as a string set, is skipped.
                    if(object instanceof String) {
                        extEditor.a(key, (String)object);
                    } else if(object instanceof Integer) {
                        extEditor.a(key, ((Integer)object).intValue());
                    } else if(object instanceof Long) {
                        extEditor.a(key, ((Long)object).longValue());
                    } else if(object instanceof Float) {
                        extEditor.a(key, ((Float)object).floatValue());
                    } else if(object instanceof Boolean) {
                        extEditor.a(key, ((Boolean)object).booleanValue());
                    }
                }

                extEditor.b();
            }

        }
    }

    /**
     * Replaces the system store's content with the entries of extpreference.b(). Editor.commit
     * applies clear before the puts whatever their call order, so the copied entries survive, and
     * the write is synchronous.
     */
    private void copyToSystem(MySharedPreferences extpreference, SharedPreferences preference) {
        if(preference != null && extpreference != null) {
            android.content.SharedPreferences.Editor edit = preference.edit();
            if(edit != null) {
                edit.clear();
                Map allEntries = extpreference.b();
                Iterator iterator = allEntries.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    String key = (String)entry.getKey();
                    Object object = entry.getValue();
                    if(object instanceof String) {
                        edit.putString(key, (String)object);
                    } else if(object instanceof Integer) {
                        edit.putInt(key, ((Integer)object).intValue());
                    } else if(object instanceof Long) {
                        edit.putLong(key, ((Long)object).longValue());
                    } else if(object instanceof Float) {
                        edit.putFloat(key, ((Float)object).floatValue());
                    } else if(object instanceof Boolean) {
                        edit.putBoolean(key, ((Boolean)object).booleanValue());
                    }
                }

                edit.commit();
            }

        }
    }

    /**
     * Returns extprefs.a(); when that is false, a full commit() runs. With no external store it
     * returns false without committing. ensureEditors and every getter call this first, so any
     * read or write may commit pending edits.
     */
    private boolean commitExternal() {
        if(this.extprefs != null) {
            boolean isSaved = this.extprefs.a();
            if(!isSaved) {
                this.commit();
            }

            return isSaved;
        } else {
            return false;
        }
    }

    private void ensureEditors() {
        if(this.prefsEditor == null && this.prefs != null) {
            this.prefsEditor = this.prefs.edit();
        }

        // No external editor is made unless canWrite is set, so with read-only or absent storage
        // the put calls change only the system store.
        if(this.canWrite && this.extprefsEditor == null && this.extprefs != null) {
            this.extprefsEditor = this.extprefs.c();
        }

        this.commitExternal();
    }

    /**
     * Ignores keys that StringUtils.a flags and the reserved "t" key, which only clear and commit
     * write. The value is staged in both editors and reaches disk only on commit. The other put
     * methods and remove follow the same rule.
     */
    public void putInt(String key, int value) {
        if(!StringUtils.a(key) && !key.equals("t")) {
            this.ensureEditors();
            if(this.prefsEditor != null) {
                this.prefsEditor.putInt(key, value);
            }

            if(this.extprefsEditor != null) {
                this.extprefsEditor.a(key, value);
            }

        }
    }

    public void putLong(String key, long value) {
        if(!StringUtils.a(key) && !key.equals("t")) {
            this.ensureEditors();
            if(this.prefsEditor != null) {
                this.prefsEditor.putLong(key, value);
            }

            if(this.extprefsEditor != null) {
                this.extprefsEditor.a(key, value);
            }

        }
    }

    public void putBoolean(String key, boolean value) {
        if(!StringUtils.a(key) && !key.equals("t")) {
            this.ensureEditors();
            if(this.prefsEditor != null) {
                this.prefsEditor.putBoolean(key, value);
            }

            if(this.extprefsEditor != null) {
                this.extprefsEditor.a(key, value);
            }

        }
    }

    public void putFloat(String key, float value) {
        if(!StringUtils.a(key) && !key.equals("t")) {
            this.ensureEditors();
            if(this.prefsEditor != null) {
                this.prefsEditor.putFloat(key, value);
            }

            if(this.extprefsEditor != null) {
                this.extprefsEditor.a(key, value);
            }

        }
    }

    public void putString(String key, String value) {
        if(!StringUtils.a(key) && !key.equals("t")) {
            this.ensureEditors();
            if(this.prefsEditor != null) {
                this.prefsEditor.putString(key, value);
            }

            if(this.extprefsEditor != null) {
                this.extprefsEditor.a(key, value);
            }

        }
    }

    public void remove(String key) {
        if(!StringUtils.a(key) && !key.equals("t")) {
            this.ensureEditors();
            if(this.prefsEditor != null) {
                this.prefsEditor.remove(key);
            }

            if(this.extprefsEditor != null) {
                this.extprefsEditor.a(key);
            }

        }
    }

    /**
     * Fetches both stores again into their fields without touching the editors.
     */
    public void refresh() {
        if(this.prefs != null && this.context != null) {
            this.prefs = this.context.getSharedPreferences(this.spName, 0);
        }

        String state = null;

        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        if(!StringUtils.a(state)) {
            // Since && binds tighter than ||, the external store is fetched again when storage is
            // mounted, or when it is read-only and extprefs is already set, and only if txmlFile
            // exists.
            if(state.equals("mounted") || state.equals("mounted_ro") && this.extprefs != null) {
                try {
                    if(this.txmlFile != null) {
                        this.extprefs = this.txmlFile.a(this.spName, 0);
                    }
                } catch (Exception e) {
                    ;
                }
            }

        }
    }

    /**
     * Stages a wipe of both stores plus a fresh "t" = now; nothing is written until commit. On the
     * system editor, clear is applied before puts, so the new "t" survives.
     */
    public void clear() {
        this.ensureEditors();
        long currentTime = System.currentTimeMillis();
        if(this.prefsEditor != null) {
            this.prefsEditor.clear();
            this.prefsEditor.putLong("t", currentTime);
        }

        if(this.extprefsEditor != null) {
            this.extprefsEditor.a();
            this.extprefsEditor.a("t", currentTime);
        }

    }

    /**
     * Commits the system editor first, stamping "t" = now beforehand for non-primary instances,
     * then fetches prefs again. The result is false if either editor's commit fails.
     */
    public boolean commit() {
        long currentTime = System.currentTimeMillis();
        boolean success = true;
        if(this.prefsEditor != null) {
            if(!this.isPrimary && this.prefs != null) {
                this.prefsEditor.putLong("t", currentTime);
            }

            success = this.prefsEditor.commit();
        }

        if(this.prefs != null && this.context != null) {
            this.prefs = this.context.getSharedPreferences(this.spName, 0);
        }

        String state = null;

        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        if(!StringUtils.a(state)) {
            if(state.equals("mounted")) {
                // External storage became available after construction, so the store is attached
                // now. It is filled from the system store for non-primary instances, or copied
                // into it for primary ones, and its new editor is kept for the next commit.
                if(this.extprefs == null) {
                    TransactionXMLFile txmlFile = this.getXmlFile(this.rootDir);
                    if(txmlFile != null) {
                        this.extprefs = txmlFile.a(this.spName, 0);
                        if(!this.isPrimary) {
                            this.copyToExternal(this.prefs, this.extprefs);
                        } else {
                            this.copyToSystem(this.extprefs, this.prefs);
                        }

                        this.extprefsEditor = this.extprefs.c();
                    }
                } else if(this.extprefsEditor != null && !this.extprefsEditor.b()) {
                    success = false;
                }
            }

            // Same precedence as in refresh: the refetch runs when storage is mounted, or when it
            // is read-only and extprefs is set.
            if(state.equals("mounted") || state.equals("mounted_ro") && this.extprefs != null) {
                try {
                    if(this.txmlFile != null) {
                        this.extprefs = this.txmlFile.a(this.spName, 0);
                    }
                } catch (Exception e) {
                    ;
                }
            }

        }
        return success;
    }

    /**
     * The system value wins unless StringUtils.a flags it. In that case the external value is
     * returned, or "" if there is no external store.
     */
    public String getString(String key) {
        this.commitExternal();
        String ret;
        if(this.prefs != null) {
            ret = this.prefs.getString(key, "");
            if(!StringUtils.a(ret)) {
                return ret;
            }
        }

        if(this.extprefs != null) {
            ret = this.extprefs.a(key, "");
            return ret;
        } else {
            return "";
        }
    }

    /**
     * Whenever prefs exists, which is whenever a context was given, only the system store is read,
     * with 0 as the default. The external store answers only when prefs is null. getLong, getFloat
     * and getBoolean follow the same order.
     */
    public int getInt(String key) {
        this.commitExternal();
        if(this.prefs != null) {
            return this.prefs.getInt(key, 0);
        } else {
            return this.extprefs != null?this.extprefs.a(key, 0):0;
        }
    }

    public long getLong(String key) {
        this.commitExternal();
        if(this.prefs != null) {
            return this.prefs.getLong(key, 0L);
        } else {
            return this.extprefs != null?this.extprefs.a(key, 0L):0L;
        }
    }

    public float getFloat(String key) {
        this.commitExternal();
        if(this.prefs != null) {
            return this.prefs.getFloat(key, 0.0F);
        } else {
            return this.extprefs != null?this.extprefs.a(key, 0.0F):0.0F;
        }
    }

    public boolean getBoolean(String key) {
        this.commitExternal();
        if(this.prefs != null) {
            return this.prefs.getBoolean(key, false);
        } else {
            return this.extprefs != null?this.extprefs.a(key, false):false;
        }
    }

    /**
     * Returns null when neither store exists.
     */
    public Map<String, ?> getAll() {
        this.commitExternal();
        if(this.prefs != null) {
            return this.prefs.getAll();
        } else {
            return this.extprefs != null?this.extprefs.b():null;
        }
    }
}
