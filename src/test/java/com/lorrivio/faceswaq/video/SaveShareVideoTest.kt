/*
 * Checks both ends of keeping a generated video. GenerateVideoActivity's Download fetches the
 * result URL into resultgallerys, opens SavedVideoActivity with the file's path and finishes
 * itself. SavedVideoActivity shares a saved file through a chooser whose stream Uri has the app's
 * FileProvider authority. The servers start once for the class.
 */
package com.lorrivio.faceswaq.video

import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import android.widget.TextView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.generate.GenerateVideoActivity
import com.lorrivio.faceswaq.scences.saved.SavedVideoActivity
import com.lorrivio.faceswaq.utils.Constants
import com.lorrivio.faceswaq.forgetFileProviderRoots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StandIns
import java.io.File

/** GenerateVideoActivity downloads the result into the result gallery; SavedVideoActivity shares it. */
@RunWith(RobolectricTestRunner::class)
class SaveShareVideoTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = StandIns.start()
    }

    @Test
    fun downloadOpensSavedVideoWithTheFile() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GenerateVideoActivity::class.java)
            .putExtra("path", "${Constants.MEDIA_URL}videos/movie-1.mp4")
        val activity = Robolectric.buildActivity(GenerateVideoActivity::class.java, intent).setup().get()
        activity.findViewById<TextView>(R.id.btnDownload).performClick()
        waitPolling { activity.started() == SavedVideoActivity::class.java.name }

        val saved = File(shadowOf(activity).nextStartedActivity.getStringExtra("path")!!)
        assertEquals(File(activity.filesDir, "resultgallerys"), saved.parentFile)
        // In an MP4 file, bytes 4 to 7 hold the "ftyp" box type, so a real video must have been
        // written.
        assertEquals("ftyp", String(saved.readBytes(), 4, 4))
        // The generate screen finishes once it has handed over to the saved screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shareGoesThroughTheFileProvider() {
        forgetFileProviderRoots()
        val video = File(RuntimeEnvironment.getApplication().filesDir, "resultgallerys/v.mp4")
        video.parentFile!!.mkdirs()
        // Ten bytes are written only so that the file exists under resultgallerys.
        video.writeBytes(ByteArray(10))
        val intent = Intent(RuntimeEnvironment.getApplication(), SavedVideoActivity::class.java).putExtra("path", video.path)
        val activity = Robolectric.buildActivity(SavedVideoActivity::class.java, intent).setup().get()

        activity.findViewById<LinearLayout>(R.id.btnMore).performClick()
        // The share goes through a chooser that wraps an ACTION_SEND intent in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream must be a content Uri from the provider authority, not a file Uri.
        assertEquals("com.lorrivio.faceswaq.provider", stream.authority)

        // An app that is not installed gets a toast naming it, not a share.
        activity.findViewById<LinearLayout>(R.id.btnWhatsapp).performClick()
        assertEquals("Application WhatsApp is not installed", ShadowToast.getTextOfLatestToast())
    }
}
