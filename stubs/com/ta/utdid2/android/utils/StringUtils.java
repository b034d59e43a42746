// Stand-in for part of the Alibaba UTDID SDK (com.ta.utdid2, not served by Maven here; the repo holds
// only some of its classes): only the members the in-tree PersistentConfiguration calls.
package com.ta.utdid2.android.utils;

public class StringUtils {

    /** True for null or empty text. */
    public static boolean a(String text) {
        return text == null || text.length() == 0;
    }
}
