/*
 * Helpers for Robolectric screen tests: they write fixture files, step the main looper while a
 * condition is polled, peek at the activity or error dialog a screen showed, and play out the face
 * gallery round trip. pickFace saves the path before onItemClick because the gallery's result
 * Intent is empty, so prefs are the only thing that carries the face back.
 */
package com.lorrivio.faceswaq.video

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemListener
import com.lorrivio.faceswaq.data.source.local.sharepref.SharedPrefsImpl
import com.lorrivio.faceswaq.scences.facegallery.FaceGalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Like waitFor, but also moves the main looper's clock on, so the screens' 3000 ms status polls run. */
fun waitPolling(timeoutMs: Long = 20000, cond: () -> Boolean) {
    // The timeout is counted in wall-clock time, while each round moves looper time on by 500 ms,
    // so a 3000 ms poll fires on the sixth round.
    val end = System.currentTimeMillis() + timeoutMs
    while (!cond()) {
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(20)
    }
}

/**
 * Every byte is 7, so only the length matters, and an existing file of that name is overwritten.
 */
fun file(name: String, size: Int): File =
    File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeBytes(ByteArray(size) { 7 }) }

/** The component of the next activity the screen started, if any (left in the queue). */
fun Activity.started(): String? = shadowOf(this).peekNextStartedActivity()?.component?.className

/** The title of the error dialog (dialog_fail) on screen, if any. */
fun errorTitle(): String? =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.txtTitle)?.text?.toString()

/** A face picked for slot [slot] in the face gallery: the path goes to prefs, the gallery answers RESULT_OK. */
fun <T> T.pickFace(face: File, slot: Int = 0) where T : Activity, T : OnItemListener {
    SharedPrefsImpl(this).setPathSelected(face.absolutePath)
    onItemClick(slot)
    // Unlike started(), this takes the intent off the queue, and the assert fails the test if the
    // click opened anything but the gallery.
    val gallery = shadowOf(this).nextStartedActivity
    assertEquals(FaceGalleryActivity::class.java.name, gallery.component!!.className)
    shadowOf(this).receiveResult(gallery, Activity.RESULT_OK, Intent())
}
