/*
 * Covers two video swap screens. ChooseFaceVideoActivity reads a template DataVideo from a static
 * field, uploads a picked face, creates a job and polls it by mId until GenerateVideoActivity
 * opens. ChooseFaceVideoRefActivity reads a DataVideoRef, signs up and logs in behind its loading
 * dialog, then swaps and polls by mName. Both static fields are set by the screen helpers before
 * setup(). The failure tests force unknown job ids or HttpStandIn outages and expect a "File
 * Upload Failed" dialog with no screen started.
 */
package com.lorrivio.faceswaq.video

import android.os.Looper
import android.widget.TextView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.chooseface.video.ChooseFaceVideoActivity
import com.lorrivio.faceswaq.scences.chooseface.video.ChooseFaceVideoRefActivity
import com.lorrivio.faceswaq.scences.generate.GenerateVideoActivity
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideo
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideoRef
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.FaceRef
import com.lorrivio.faceswaq.utils.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.HttpStandIn
import stubs.StandIns
import java.time.Duration

/** Template video (FMod service) and reference video (sign-up, gRPC) swaps. */
@RunWith(RobolectricTestRunner::class)
class VideoSwapTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = StandIns.start()
        /**
         * This is the loopback CDN base; every template and reference URL below points at files
         * under it.
         */
        const val CDN = "http://127.0.0.1:18080/cdn/data/video/"
    }

    @After
    fun unpaid() {
        Constants.isPremium = false
    }

    private fun templateScreen(): ActivityController<ChooseFaceVideoActivity> {
        // dataVideo is static, so it must be set before setup(), and it still holds when the
        // screen is recreated.
        ChooseFaceVideoActivity.dataVideo = DataVideo("m-trend-1", "p-trend", "t-trend-1", "${CDN}trend/gif/trend_1.webp",
            "${CDN}trend/video/trend_1.mp4", arrayOf("${CDN}trend/face/trend_1_1.jpg"))
        return Robolectric.buildActivity(ChooseFaceVideoActivity::class.java).setup()
    }

    private fun template(): ChooseFaceVideoActivity = templateScreen().get()

    private fun referenceScreen(): ActivityController<ChooseFaceVideoRefActivity> {
        // A single FaceRef gives a single face slot, whose hash "movie-1-f1" a successful upload
        // replaces.
        ChooseFaceVideoRefActivity.dataVideo = DataVideoRef("movie-1", "${CDN}movie/gif/movie_1.webp",
            "${CDN}movie/video/movie_1.mp4", arrayListOf(FaceRef("movie-1-f1", "${CDN}movie/face/movie_1_1.jpg")))
        return Robolectric.buildActivity(ChooseFaceVideoRefActivity::class.java).setup()
    }

    private fun reference(): ChooseFaceVideoRefActivity {
        val activity = referenceScreen().get()
        // Sign-up and login done: the loading dialog closes with the gRPC client ready.
        waitPolling { !activity.mDialog.isShowing }
        return activity
    }

    @Test
    fun templateVideoFaceUploadCreatePollAndResult() {
        val activity = template()
        val create = activity.findViewById<TextView>(R.id.btnCreate)
        // No face has been picked yet, so Create is off.
        assertFalse(create.isEnabled)
        activity.pickFace(file("face.jpg", 300))
        waitPolling { create.isEnabled }
        // The face URL must point at the storage server, which shows the upload ran.
        assertTrue(activity.mFaces[0].urlFaceAdd.startsWith("http://127.0.0.1:18080/storage/"))

        Constants.isPremium = true
        create.performClick()
        waitPolling { activity.started() == GenerateVideoActivity::class.java.name }
        // The FMod stand-in answers the template video itself once the job has been polled.
        assertEquals("${CDN}trend/video/trend_1.mp4", shadowOf(activity).nextStartedActivity.getStringExtra("path"))
    }

    @Test
    fun templateVideoRefusedUploadShowsTheError() {
        val activity = template()
        // A zero-byte face is refused, leaving urlFaceAdd empty and Create disabled.
        activity.pickFace(file("empty.jpg", 0))
        waitPolling { errorTitle() == "File Upload Failed" }
        assertEquals("", activity.mFaces[0].urlFaceAdd)
        assertFalse(activity.findViewById<TextView>(R.id.btnCreate).isEnabled)
    }

    @Test
    fun referenceVideoSignUpLoginFaceUploadSwapAndPolling() {
        val activity = reference()
        activity.pickFace(file("face.jpg", 300))
        // The wait needs both a new hash and a closed dialog, so the upload has completely
        // finished.
        waitPolling { activity.mFaces[0].hashFaceAdd != "movie-1-f1" && !activity.mDialog.isShowing }
        assertTrue(activity.mFaces[0].imageAddFace.endsWith("face.jpg"))

        Constants.isPremium = true
        activity.findViewById<TextView>(R.id.btnCreate).performClick()
        waitPolling { activity.started() == GenerateVideoActivity::class.java.name }
        // mName names the swap job that the status checks poll.
        assertTrue(activity.mName.isNotEmpty())
        assertEquals("${Constants.MEDIA_URL}videos/movie-1.mp4", activity.mPath)
        assertEquals(activity.mPath, shadowOf(activity).nextStartedActivity.getStringExtra("path"))
    }

    @Test
    fun referenceVideoStatusFailureShowsTheError() {
        val activity = reference()
        // An unknown job name makes the status check fail.
        activity.mName = "no-such-job"
        activity.checkStatus()
        waitPolling { errorTitle() == "File Upload Failed" }
        assertEquals(null, activity.started())
    }

    @Test
    fun templateVideoFailedJobShowsTheError() {
        val activity = template()
        // An unknown job id makes the template status check fail.
        activity.mId = "no-such-job"
        activity.checkStatus()
        waitPolling { errorTitle() == "File Upload Failed" }
        assertNull(activity.started())
    }

    @Test
    fun templateVideoPollingStopsWithTheScreen() {
        val screen = templateScreen()
        val activity = screen.get()
        activity.pickFace(file("face.jpg", 300))
        waitPolling { activity.findViewById<TextView>(R.id.btnCreate).isEnabled }
        Constants.isPremium = true
        activity.findViewById<TextView>(R.id.btnCreate).performClick()
        // A non-empty mId means the job has been created.
        waitPolling { activity.mId != "" }
        // The screen is destroyed while the job is still pending.
        screen.pause().stop().destroy()
        // A status reply that arrives after the screen is gone queues no further poll.
        runBlocking { activity.callApiCheckStatus() }
        // Forty rounds of 500 ms looper time (20 s in total), with short real sleeps in between,
        // give any queued poll or background reply the chance to run, and none of them may start a
        // screen.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
        assertNull(activity.started())
    }

    @Test
    fun rotatedVideoScreensKeepTheirVideo() {
        // recreate() reuses the static data, so each screen must still have its one face after
        // rotation.
        assertEquals(1, templateScreen().recreate().get().mFaces.size)
        assertEquals(1, referenceScreen().recreate().get().mFaces.size)
        assertNull(errorTitle())
    }

    @Test
    fun referenceVideoWithoutLoginShowsTheErrorOnCreateAndStatus() {
        // With /signup/ down, the reference screen cannot log in and shows the error right away.
        HttpStandIn.outage += "/signup/"
        val activity = try {
            referenceScreen().get().also { waitPolling { errorTitle() == "File Upload Failed" } }
        } finally {
            HttpStandIn.outage.clear()
        }
        // Sign-up failed, so there is no gRPC client for the swap or its status.
        ShadowDialog.getLatestDialog().dismiss()
        Constants.isPremium = true
        // Create and then checkStatus are each tried after the previous error dialog has been
        // dismissed, and each must show the error again.
        activity.findViewById<TextView>(R.id.btnCreate).performClick()
        waitPolling { errorTitle() == "File Upload Failed" }
        ShadowDialog.getLatestDialog().dismiss()
        activity.checkStatus()
        waitPolling { errorTitle() == "File Upload Failed" }
    }
}
