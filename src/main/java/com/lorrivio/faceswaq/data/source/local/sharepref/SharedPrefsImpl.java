/*
 * Stores one string, the chosen face path, in a private preferences file, and reads back "" when
 * it is unset.
 */
package com.lorrivio.faceswaq.data.source.local.sharepref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the face path chosen in the face gallery. Written in Java so Kotlin callers can read it
 * both as pathSelected and as getPathSelected().
 */
public class SharedPrefsImpl {
    private static final String PREFS_NAME = "face_swap_prefs";
    private static final String KEY_PATH_SELECTED = "path_selected";

    private final SharedPreferences mPrefs;

    public SharedPrefsImpl(Context context) {
        // Android hands out one SharedPreferences per file name within a process, so separate
        // SharedPrefsImpl objects see the same value.
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Never null: "" when no face has been chosen. */
    public String getPathSelected() {
        return mPrefs.getString(KEY_PATH_SELECTED, "");
    }

    public void setPathSelected(String path) {
        // apply updates memory at once and writes to disk later; null is stored as "", so reads
        // never get null through this method.
        mPrefs.edit().putString(KEY_PATH_SELECTED, path == null ? "" : path).apply();
    }
}
