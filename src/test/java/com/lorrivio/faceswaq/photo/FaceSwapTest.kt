/*
 * Drives the photo face swap against the servers started by StandIns.start(). A template is opened
 * in ChooseFaceSingleActivity or ChooseFaceActivity, with the face path already stored in
 * SharedPrefsImpl. The test taps Create and checks which result path GenerateActivity receives.
 * HttpStandIn.outage and HttpStandIn.stalled are shared static switches, so each test that sets
 * them clears them in a finally block; otherwise later tests would meet failing or stalled
 * requests. Constants.isPremium is a process-wide flag, so it is set true before each test and
 * reset to false afterwards.
 */
package com.lorrivio.faceswaq.photo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.data.source.local.sharepref.SharedPrefsImpl
import com.lorrivio.faceswaq.scences.chooseface.photo.ChooseFaceActivity
import com.lorrivio.faceswaq.scences.chooseface.photo.ChooseFaceSingleActivity
import com.lorrivio.faceswaq.scences.facegallery.FaceGalleryActivity
import com.lorrivio.faceswaq.scences.generate.GenerateActivity
import com.lorrivio.faceswaq.utils.Constants
import com.lorrivio.faceswaq.video.errorTitle
import com.lorrivio.faceswaq.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.HttpStandIn
import stubs.StandIns
import stubs.Storage
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FaceSwapTest {
    /**
     * Reads RuntimeEnvironment on every access instead of keeping the application from when the
     * class was constructed.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set in setUp to a copy inside filesDir/facegallerys, the folder the face gallery lists.
     */
    private lateinit var face: File

    @Before
    fun setUp() {
        StandIns.start()
        Constants.isPremium = true
        face = mediaFile(File(app.filesDir, "facegallerys"), "face.jpg", "photo_2.jpg")
    }

    @After
    fun resetPremium() {
        Constants.isPremium = false
    }

    /**
     * The template's file path goes under the "path" extra, which both choose-face screens are
     * opened with.
     */
    private fun <T : Activity> open(type: Class<T>, template: File): T =
        Robolectric.buildActivity(type, Intent(app, type).putExtra("path", template.path)).setup().get()

    /**
     * Returns the template as well, so a test can compare it with the "path2" extra that
     * GenerateActivity receives.
     */
    private fun singleSwap(): Pair<ChooseFaceSingleActivity, File> {
        val template = mediaFile(app.cacheDir, "template.jpg", "photo_1.jpg")
        // The selection is stored before the screen is opened, so it is already in place when
        // Create is tapped.
        SharedPrefsImpl(app).setPathSelected(face.path)
        return open(ChooseFaceSingleActivity::class.java, template) to template
    }

    @Test
    fun createSwapsOnFJoy() {
        val (activity, template) = singleSwap()
        activity.findViewById<TextView>(R.id.btnCreate).performClick()
        val result = nextScreen(activity, GenerateActivity::class.java)
        // The FJoy stand-in's "swap" is the uploaded template.
        val path = result.getStringExtra("path")!!
        // The result lives under Storage.url(""), and its name ends with the local template's
        // name, "_template.jpg".
        assertTrue(path, path.startsWith(Storage.url("")) && path.endsWith("_template.jpg"))
        // "path2" carries the local template path unchanged next to the remote result.
        assertEquals(template.path, result.getStringExtra("path2"))
    }

    @Test
    fun fjoyFailureFallsBackToFaceSwap2() {
        val (activity, _) = singleSwap()
        // "/fjoy/" is put into the outage before the tap, so the FJoy calls fail and the second
        // service has to answer.
        HttpStandIn.outage += "/fjoy/"
        val path = try {
            activity.findViewById<TextView>(R.id.btnCreate).performClick()
            nextScreen(activity, GenerateActivity::class.java).getStringExtra("path")!!
        } finally {
            HttpStandIn.outage.clear()
        }
        // The FACE_SWAP2_RESULT_URL prefix shows the result came from FaceSwap2 after FJoy failed.
        assertTrue(path, path.startsWith(Constants.FACE_SWAP2_RESULT_URL + "files/") && path.endsWith("_template.jpg"))
    }

    @Test
    fun swapsThatNeverFinishEndInTheError() {
        // Both screens are built before requests stall, because multiSwap itself waits on face
        // detection and slot filling, which need answers.
        val screens = listOf(singleSwap().first, multiSwap())
        HttpStandIn.stalled = true
        try {
            // Single: FJoy's status polls run out, FaceSwap2 is tried, and its polls run out too.
            // Multiple: FaceSwap2's polls run out.
            for (activity in screens) {
                activity.findViewById<TextView>(R.id.btnCreate).performClick()
                // Each pass moves the main-looper clock on by 1000 ms so the screens' status polls
                // keep counting down. The 90000 limit leaves room for the single screen to exhaust
                // two poll runs in a row.
                waitFor(90000) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
                    errorTitle() == "File Upload Failed"
                }
                // No GenerateActivity is started when every poll runs out.
                assertNull(shadowOf(activity).nextStartedActivity)
            }
        } finally {
            HttpStandIn.stalled = false
        }
    }

    /** The multi-face screen with a face from the face gallery in its second slot, ready to create. */
    private fun multiSwap(): ChooseFaceActivity {
        // The group template is copied from photo_3.jpg into the cache directory.
        val activity = open(ChooseFaceActivity::class.java, mediaFile(app.cacheDir, "group.jpg", "photo_3.jpg"))
        val slots = activity.findViewById<RecyclerView>(R.id.rvAddFace)
        // The stand-in finds two faces.
        settle { slots.adapter?.itemCount == 2 && slots.findViewHolderForAdapterPosition(1) != null }
        val create = activity.findViewById<TextView>(R.id.btnCreate)
        // Create stays disabled until the second slot has received a face below.
        assertFalse(create.isEnabled)

        // Tapping the second slot's add button starts FaceGalleryActivity, which the next line
        // captures.
        slots.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.imgAddFace).performClick()
        val pick = shadowOf(activity).nextStartedActivity
        assertEquals(FaceGalleryActivity::class.java.name, pick.component!!.className)
        // The result Intent is null, so the screen can only learn the face from the path stored
        // here, as FaceGalleryActivity stores it on a tap.
        SharedPrefsImpl(app).setPathSelected(face.path)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null)
        settle { create.isEnabled }
        return activity
    }

    @Test
    fun multiFaceSwapFillsASlotFromTheFaceGallery() {
        val activity = multiSwap()
        activity.findViewById<TextView>(R.id.btnCreate).performClick()
        val path = nextScreen(activity, GenerateActivity::class.java).getStringExtra("path")!!
        // The suffix "_group.jpg" ties the FaceSwap2 result to the group template rather than to
        // the face.
        assertTrue(path, path.startsWith(Constants.FACE_SWAP2_RESULT_URL + "files/") && path.endsWith("_group.jpg"))
    }
}
