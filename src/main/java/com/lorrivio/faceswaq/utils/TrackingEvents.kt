/*
 * Writes analytics events to the Android log. Each method writes one info line under a shared tag.
 * The line starts with the event kind, followed by key=value fields. Nothing is stored between
 * calls, so the methods can be called in any order.
 */
package com.lorrivio.faceswaq.utils

import android.util.Log

/**
 * Analytics events, written to the log. Indexes are 1-based, as the callers send them.
 */
object TrackingEvents {
    /**
     * The tag lets logcat filter all event lines together.
     */
    private const val TAG = "TrackingEvents"

    fun photoEvent(id: String, index: Int) {
        Log.i(TAG, "photo id=$id index=$index")
    }

    fun videoEvent(id: String, index: Int) {
        Log.i(TAG, "video id=$id index=$index")
    }

    fun animatorEvent(id: String, index: Int) {
        Log.i(TAG, "animator id=$id index=$index")
    }

    fun photoFinishEvent(action: String) {
        Log.i(TAG, "photo_finish action=$action")
    }

    fun videoFinishEvent(action: String) {
        Log.i(TAG, "video_finish action=$action")
    }

    fun animatorFinishEvent(action: String) {
        Log.i(TAG, "animator_finish action=$action")
    }

    fun toolsEvent(title: String) {
        Log.i(TAG, "tools title=$title")
    }
}
