package com.dorsario.lock.library.compat;

import android.content.SharedPreferences;

/**
 * Saves preference edits in the background.
 */
public class EditorCommitter {

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
