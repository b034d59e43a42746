// Stand-in for part of the Alibaba UTDID SDK (com.ta.utdid2, not served by Maven here; the repo holds
// only some of its classes): only the members the in-tree PersistentConfiguration calls.
package com.ta.utdid2.core.persistent;

import java.util.Map;

/** Typed key-value store in a file (a SharedPreferences look-alike); a..c are the SDK's minified names. */
public interface MySharedPreferences {

    /** True when the backing file is intact (present, or nothing written yet). */
    boolean a();

    /** All entries. */
    Map<String, ?> b();

    /** An editor; changes are written by its b(). */
    MyEditor c();

    String a(String key, String defValue);

    int a(String key, int defValue);

    long a(String key, long defValue);

    float a(String key, float defValue);

    boolean a(String key, boolean defValue);

    interface MyEditor {
        MyEditor a(String key, String value);

        MyEditor a(String key, int value);

        MyEditor a(String key, long value);

        MyEditor a(String key, float value);

        MyEditor a(String key, boolean value);

        /** Removes the key. */
        MyEditor a(String key);

        /** Removes every key. */
        MyEditor a();

        /** Writes the file; false on failure. */
        boolean b();
    }
}
