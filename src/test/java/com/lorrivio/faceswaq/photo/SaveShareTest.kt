/*
 * Checks the last steps of a photo swap. GenerateActivity's download saves the result into
 * filesDir/resultgallerys and opens SavedActivity on it. SavedActivity then shares that file
 * through the app's FileProvider URI, either to the chooser or to one installed app, and opens a
 * full view that closes when tapped. The share buttons are tapped in order, because every
 * nextStartedActivity call removes the Intent it returns.
 */
package com.lorrivio.faceswaq.photo

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.full_image.FullImageActivity
import com.lorrivio.faceswaq.scences.generate.GenerateActivity
import com.lorrivio.faceswaq.scences.saved.SavedActivity
import com.lorrivio.faceswaq.utils.Constants
import com.lorrivio.faceswaq.forgetFileProviderRoots
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StandIns
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SaveShareTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun downloadSavesTheResultAndOpensSaved() {
        // StandIns.start() is needed because the result at Constants.MEDIA_URL has to be
        // downloaded.
        StandIns.start()
        val intent = Intent(app, GenerateActivity::class.java)
            .putExtra("path", Constants.MEDIA_URL + "data/result/swap.jpg")
            .putExtra("path2", mediaFile(app.cacheDir, "template.jpg", "photo_1.jpg").path)
        val activity = Robolectric.buildActivity(GenerateActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.btnDownload).performClick()
        val saved = File(nextScreen(activity, SavedActivity::class.java).getStringExtra("path")!!)
        // The saved file's parent must be filesDir/resultgallerys, the folder the result gallery
        // lists.
        assertEquals(File(app.filesDir, "resultgallerys"), saved.parentFile)
        assertTrue(saved.length() > 0)
    }

    @Test
    fun sharesToAnAppOrAChooserAndShowsFullView() {
        forgetFileProviderRoots()
        val saved = mediaFile(File(app.filesDir, "resultgallerys"), "lorrivio_1.jpg", "photo_1.jpg")
        val activity = Robolectric.buildActivity(SavedActivity::class.java,
            Intent(app, SavedActivity::class.java).putExtra("path", saved.path)).setup().get()
        // The expected URI is built from the authority "<packageName>.provider" and the path
        // resultgallerys/lorrivio_1.jpg.
        val expected = Uri.parse("content://${app.packageName}.provider/resultgallerys/lorrivio_1.jpg")

        // btnMore wraps a send Intent in a chooser; the URI is in the inner Intent's EXTRA_STREAM.
        activity.findViewById<View>(R.id.btnMore).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(expected, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        // An app that is not installed gets nothing; an installed one gets the picture.
        activity.findViewById<View>(R.id.btnWhatsapp).performClick()
        // While the target package is missing, tapping btnWhatsapp starts nothing.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // Registering the package with the shadow package manager makes the second tap find it
        // installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        activity.findViewById<View>(R.id.btnWhatsapp).performClick()
        val share = shadowOf(activity).nextStartedActivity
        // The share Intent is addressed to that package directly instead of going through a
        // chooser.
        assertEquals("com.whatsapp", share.`package`)
        assertEquals(expected, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        activity.findViewById<View>(R.id.btnFullImage).performClick()
        val full = Robolectric.buildActivity(FullImageActivity::class.java,
            nextScreen(activity, FullImageActivity::class.java)).setup().get()
        full.findViewById<View>(R.id.photoView).performClick()
        // A tap on photoView finishes the full view.
        assertTrue(full.isFinishing)
    }
}
