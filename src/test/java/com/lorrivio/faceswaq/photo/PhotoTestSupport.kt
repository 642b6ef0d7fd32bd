/*
 * Helpers shared by the photo tests: a wait that also advances the main-looper clock, a copier for
 * the media pictures, and a capture of the next screen an activity starts.
 */
package com.lorrivio.faceswaq.photo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.lorrivio.faceswaq.waitFor
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** waitFor that also moves the clock on, so the screens' 1 s status polls run. */
fun settle(cond: () -> Boolean) = waitFor(20000) {
    // Each pass moves the clock on by 200 ms before checking, so posted and delayed work gets a
    // chance to run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    cond()
}

/** A picture the stand-ins serve (stubs/data/media), copied to a file. */
fun mediaFile(dir: File, name: String, media: String): File {
    // Looks in both relative locations so the helper works from either working directory. first()
    // throws if neither file exists.
    val source = listOf("stubs/data/media/$media", "../stubs/data/media/$media").map { File(it) }.first { it.isFile }
    // Creates the folder if needed and overwrites any existing file with the same name.
    return File(dir.apply { mkdirs() }, name).apply { writeBytes(source.readBytes()) }
}

/** The next screen the activity starts, once it has started one; checks its class. */
fun nextScreen(activity: Activity, type: Class<*>): Intent {
    var next: Intent? = null
    // nextStartedActivity removes the Intent it returns, so it is kept in next as soon as the
    // condition sees it.
    settle { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
    // Fails if the started screen is not of the expected class.
    assertEquals(type.name, next!!.component!!.className)
    return next!!
}
