/*
 * Covers the animator flow end to end under Robolectric. Tests open MainActivity's animator tab,
 * list screens, face and audio pickers and Create, then read which activity was started next.
 * Picker results are injected through ShadowActivity.receiveResult. Completion is awaited with
 * settle, which advances the looper clock for delayed status polls. Constants.isPremium decides
 * whether Create goes through the ad dialog, and tearDown resets it so tests do not affect each
 * other.
 */
package com.lorrivio.faceswaq.animator

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.data.source.local.sharepref.SharedPrefsImpl
import com.lorrivio.faceswaq.scences.chooseface.animator.ChooseAudioAnimatorActivity
import com.lorrivio.faceswaq.scences.chooseface.animator.ChooseFaceAnimator2Activity
import com.lorrivio.faceswaq.scences.chooseface.animator.ChooseFaceAnimatorActivity
import com.lorrivio.faceswaq.scences.facegallery.FaceGalleryActivity
import com.lorrivio.faceswaq.scences.generate.GenerateVideoActivity
import com.lorrivio.faceswaq.scences.list_gallery.animators.AnimatorActivity
import com.lorrivio.faceswaq.scences.list_gallery.animators.AnimatorReviActivity
import com.lorrivio.faceswaq.scences.main.MainActivity
import com.lorrivio.faceswaq.scences.main.fragment.tab.animator.adapter.MainAnimatorAdapter
import com.lorrivio.faceswaq.crashesDuring
import com.lorrivio.faceswaq.scrolled
import com.lorrivio.faceswaq.utils.Constants
import com.lorrivio.faceswaq.waitFor
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog
import stubs.HttpStandIn
import stubs.StandIns
import stubs.Storage

@RunWith(RobolectricTestRunner::class)
class AnimatorJobsTest {

    @Before
    fun setUp() = StandIns.start()

    @After
    fun tearDown() {
        // Constants is a process-wide object, so a premium flag set in one test would otherwise
        // carry into the next.
        Constants.isPremium = false
    }

    // Status polls are posted with a delay, so the looper clock is moved on while waiting.
    private fun settle(cond: () -> Boolean) = waitFor(20000) {
        // Each round advances 500 ms here plus waitFor's 100 ms, so 20000 ms of wall time covers
        // far more looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        cond()
    }

    /**
     * Without a measured and laid-out window, the list binds no rows for
     * findViewHolderForAdapterPosition to return.
     */
    private fun layOut(a: Activity) = a.window.decorView.run {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 2400)
    }

    private fun rowOf(a: Activity, rv: RecyclerView, position: Int): View {
        // Layout is repeated inside settle because rows exist only after their data arrive.
        settle { layOut(a); rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Pops started intents until one targets cls and returns null when the queue is empty. Skipped
     * intents are consumed.
     */
    private fun nextStarted(a: Activity, cls: Class<*>): Intent? {
        while (true) {
            val intent = shadowOf(a).nextStartedActivity ?: return null
            if (intent.component?.className == cls.name) return intent
        }
    }

    // Opens a list screen from its See all intent and taps its first animator.
    private fun <T : Activity> tapFirst(cls: Class<T>, intent: Intent): Intent {
        val a = Robolectric.buildActivity(cls, intent).setup().get()
        rowOf(a, a.findViewById(R.id.rvAnimators), 0).performClick()
        // Returns the next started intent unfiltered, so the tap must start an activity.
        return shadowOf(a).nextStartedActivity
    }

    private fun chooseFace(cls: Class<out ChooseFaceAnimatorActivity>, intent: Intent): ChooseFaceAnimatorActivity {
        val a = Robolectric.buildActivity(cls, intent).setup().get()
        val face = File(a.filesDir, "face.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        a.findViewById<View>(R.id.layoutAddPhoto).performClick()
        // The Add Photo tap must ask FaceGalleryActivity for a result.
        val request = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(FaceGalleryActivity::class.java.name, request.component!!.className)
        // The result intent is empty, so the chosen face reaches the screen only through
        // SharedPrefsImpl's selected path.
        SharedPrefsImpl(a).setPathSelected(face.path)
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, Intent())
        assertTrue(a.findViewById<View>(R.id.btnCreate).isEnabled)
        return a
    }

    private fun chooseAudio(photo: String, audio: ByteArray): ChooseAudioAnimatorActivity {
        val a = Robolectric.buildActivity(ChooseAudioAnimatorActivity::class.java,
            Intent().putExtra("path", photo)).setup().get()
        val file = File(a.cacheDir, "picked.m4a").apply { writeBytes(audio) }
        a.findViewById<View>(R.id.layoutAddAudio).performClick()
        val request = shadowOf(a).nextStartedActivityForResult.intent
        // The audio is delivered as a file Uri in the result's data.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Create becomes enabled only after the picked audio has been handled on later looper
        // rounds.
        settle { a.findViewById<View>(R.id.btnCreate).isEnabled }
        return a
    }

    private fun assertErrorLeavesScreen(a: Activity) {
        // The failure must show the dialog titled "File Upload Failed".
        settle { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txtTitle)?.text == "File Upload Failed" }
        // The screen must stay open, Create must stay usable, and no result video may start.
        assertFalse(a.isFinishing)
        assertTrue(a.findViewById<View>(R.id.btnCreate).isEnabled)
        assertNull(nextStarted(a, GenerateVideoActivity::class.java))
    }

    @Test
    fun animatorTabListsAndSeeAllOpensBothListScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.btnAnimator
        // The tab lists more than one row once its data arrive.
        settle { (main.findViewById<RecyclerView>(R.id.rvGalleyMain)?.adapter?.itemCount ?: 0) > 1 }
        val rv = main.findViewById<RecyclerView>(R.id.rvGalleyMain)
        val galleries = (rv.adapter as MainAnimatorAdapter).gallerys

        // Picks the first type-0 gallery that has an id. Type 0 opens AnimatorActivity, other
        // types open AnimatorReviActivity.
        val dance = galleries.indexOfFirst { it.id != "" && it.type == 0 }
        rowOf(main, rv, dance).findViewById<View>(R.id.btnSeeAll).performClick()
        val list = nextStarted(main, AnimatorActivity::class.java)!!
        // See all passes the gallery's id as the "id" extra.
        assertEquals(galleries[dance].id, list.getStringExtra("id"))
        val swap = tapFirst(AnimatorActivity::class.java, list)
        assertEquals(ChooseFaceAnimatorActivity::class.java.name, swap.component!!.className)
        // The first dance animator's hashCode travels as the "hash" extra.
        assertEquals(galleries[dance].animators!![0].hashCode, swap.getStringExtra("hash"))

        val sing = galleries.indexOfFirst { it.type != 0 }
        rowOf(main, rv, sing).findViewById<View>(R.id.btnSeeAll).performClick()
        val list2 = nextStarted(main, AnimatorReviActivity::class.java)!!
        val swap2 = tapFirst(AnimatorReviActivity::class.java, list2)
        assertEquals(ChooseFaceAnimator2Activity::class.java.name, swap2.component!!.className)
        // Singing animators also pass hash_face to ChooseFaceAnimator2Activity.
        assertEquals(galleries[sing].animators2!![0].hashFace, swap2.getStringExtra("hash_face"))
    }

    @Test
    fun eachAnimatorSwapReachesTheResultVideo() {
        val clip = Constants.MEDIA_URL + "data/animator/dance/video/dance_1.mp4"
        // Without premium, Create goes through the ad and onDismissAds.
        val a = chooseFace(ChooseFaceAnimatorActivity::class.java,
            Intent().putExtra("path", clip).putExtra("hash", "dance-1"))
        a.findViewById<View>(R.id.btnCreate).performClick()
        // The ad dialog's watch button leads to onDismissAds, which starts the job.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnWatchAds).performClick()
        var result: Intent? = null
        settle { result = nextStarted(a, GenerateVideoActivity::class.java); result != null }
        assertTrue(result!!.getBooleanExtra("animator", false))
        // For hash dance-1, the result path is MEDIA_URL + "animators/dance-1.mp4".
        assertEquals(Constants.MEDIA_URL + "animators/dance-1.mp4", result!!.getStringExtra("path"))

        // Premium on, so Create starts the job without the ad dialog.
        Constants.isPremium = true
        val b = chooseFace(ChooseFaceAnimator2Activity::class.java,
            Intent().putExtra("path", clip).putExtra("hash", "sing-1").putExtra("hash_face", "sing-1-face"))
        b.findViewById<View>(R.id.btnCreate).performClick()
        settle { result = nextStarted(b, GenerateVideoActivity::class.java); result != null }
        assertTrue(result!!.getBooleanExtra("animator", false))
        assertEquals(Constants.MEDIA_URL + "animators/sing-1.mp4", result!!.getStringExtra("path"))
        // After starting the result, the premium flow closes the choose screen.
        assertTrue(b.isFinishing)
    }

    @Test
    fun singingPhotoFromPickedAudioReachesTheResultVideo() {
        Constants.isPremium = true
        val audio = "picked audio".toByteArray()
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg")
            .apply { writeBytes(byteArrayOf(4, 5, 6)) }
        val a = chooseAudio(photo.path, audio)
        a.findViewById<View>(R.id.btnCreate).performClick()
        var result: Intent? = null
        settle { result = nextStarted(a, GenerateVideoActivity::class.java); result != null }
        assertTrue(result!!.getBooleanExtra("animator", false))
        // getUrl cut the job's result down to the uploaded audio, which is served back.
        val path = result!!.getStringExtra("path")!!
        // The extension of the uploaded audio is kept in the result path.
        assertTrue(path.endsWith(".m4a"))
        // The last path segment is the key under which Storage holds the uploaded bytes.
        assertArrayEquals(audio, Storage.get(path.substringAfterLast('/')))
    }

    @Test
    fun uploadFailureShowsTheErrorAndKeepsTheScreen() {
        Constants.isPremium = true
        // The photo to upload is missing.
        val a = chooseAudio("/missing/photo.jpg", "audio".toByteArray())
        a.findViewById<View>(R.id.btnCreate).performClick()
        assertErrorLeavesScreen(a)

        // The chosen face is gone before Create.
        val b = chooseFace(ChooseFaceAnimatorActivity::class.java,
            Intent().putExtra("path", Constants.MEDIA_URL + "data/animator/dance/video/dance_2.mp4").putExtra("hash", "dance-2"))
        // Deleting the file after the choice leaves the stored path pointing at nothing.
        File(b.filesDir, "face.jpg").delete()
        b.findViewById<View>(R.id.btnCreate).performClick()
        assertErrorLeavesScreen(b)
    }

    @Test
    fun callbacksOfOneScrollAskForTheNextPageOnce() {
        // The first page fails: the banner row alone stays, and the tab asks for the next page on scroll.
        HttpStandIn.outage += "/api/lorrivio/GetItemAnimator3"
        val main = try {
            Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main ->
                main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.btnAnimator
                // The no-internet layout shows that the first page failed.
                settle { main.findViewById<View>(R.id.layoutNoInternet)?.visibility == View.VISIBLE }
            }
        } finally {
            // The outage is lifted in a finally block, so the scroll's page request and later
            // tests succeed.
            HttpStandIn.outage.clear()
        }
        val rv = main.findViewById<RecyclerView>(R.id.rvGalleyMain)
        // Three callbacks arrive before any coroutine they launch can run.
        rv.scrolled(3)
        // Page 2 (Funny) is asked for once; page 3 then ends the list.
        settle { rv.adapter!!.itemCount == 2 }
        assertEquals("funny", (rv.adapter as MainAnimatorAdapter).gallerys[1].id)
    }

    @Test
    fun audioThatCannotBePlayedDoesNotCrash() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        // The bytes are not audio, so setting up the player fails.
        val a = chooseAudio(photo.path, "not audio".toByteArray())
        val crashes = crashesDuring {
            // Tapping the card plays the picked audio.
            a.findViewById<View>(R.id.cardAddAudio).performClick()
            // The player is set up off the main thread.
            Thread.sleep(500)
            // idle runs whatever the background setup posted back to the main thread.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Comparing to an empty list makes a failure print the collected throwables.
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
