// Stand-in for part of the Getui push SDK (obfuscated com.igexin.b.a.c, not served by Maven here): only the
// members the in-tree SDK fragment com/igexin/b/a/b/a/a/i.java calls. The SDK's log.
package com.igexin.b.a.c;

public class b {

    public static void a(String message) {
        android.util.Log.d("Getui", message);
    }
}
