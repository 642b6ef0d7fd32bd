/*
 * Drives MainActivity's video tab against servers that StandIns.start brings up once per class.
 * videoTab selects the tab and waits for at least three adapter rows. onSeeAllClick sends each
 * gallery type to its list screen, and row 0, the own-video entry, leads to PremiumActivity or the
 * Choose Video sheet depending on Constants.isPremium. pick calls onActivityResult with request 13
 * and a file Uri whose duration is registered with ShadowMediaMetadataRetriever, so the 15 s limit
 * is tested without decoding any video. The premium flag is reset after each test.
 */
package com.lorrivio.faceswaq.video

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.crashesDuring
import com.lorrivio.faceswaq.scences.chooseface.video.ChooseFaceVideoActivity
import com.lorrivio.faceswaq.scences.chooseface.video.ChooseFaceVideoCusActivity
import com.lorrivio.faceswaq.scences.generate.GenerateVideoActivity
import com.lorrivio.faceswaq.scences.list_gallery.videos.VideosActivity
import com.lorrivio.faceswaq.scences.list_gallery.videos.VideosCusActivity
import com.lorrivio.faceswaq.scences.list_gallery.videos.VideosRefActivity
import com.lorrivio.faceswaq.scences.main.MainActivity
import com.lorrivio.faceswaq.scences.main.fragment.bottomsheet.ChooseVideoFragment
import com.lorrivio.faceswaq.scences.main.fragment.tab.video.GalleryVideoFragment
import com.lorrivio.faceswaq.scences.premium.PremiumActivity
import com.lorrivio.faceswaq.utils.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import stubs.StandIns
import stubs.Storage

/** Video tab routes by gallery type (See all -> VideosActivity -> a template's swap); own video (premium sheet, 15 s rule, upload, faces, swap). */
@RunWith(RobolectricTestRunner::class)
class OwnVideoTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = StandIns.start()
    }

    @After
    fun unpaid() {
        Constants.isPremium = false
    }

    private fun videoTab(): Pair<MainActivity, GalleryVideoFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.btnVideo
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless exactly one GalleryVideoFragment is attached.
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<GalleryVideoFragment>().single()
        waitPolling { tab.mMainVideoGalleryAdapter.itemCount >= 3 }
        return activity to tab
    }

    /** A picked video of [seconds] s, as the picker's answer to request 13. */
    private fun pick(tab: GalleryVideoFragment, seconds: Int) {
        // The picked file has 70000 bytes, the size the upload check later expects to find in
        // Storage.
        val uri = Uri.fromFile(file("picked.mp4", 70000))
        // The duration is registered in milliseconds for this Uri's data source, so 16 s becomes
        // "16000".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(tab.requireContext(), uri),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
        // Request code 13 is delivered directly rather than through a real picker.
        tab.onActivityResult(13, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun galleryTypesOpenTheirScreens() {
        val (activity, tab) = videoTab()
        // Page 2 (with the type-4 gallery) is what a scroll to the end of the list asks for.
        if (tab.mMainVideoGalleryAdapter.videos.none { it.type == 4 }) runBlocking { tab.callApi(2) }
        waitPolling { tab.mMainVideoGalleryAdapter.videos.any { it.type == 4 } }
        val expected = mapOf(0 to VideosActivity::class.java, -1 to VideosRefActivity::class.java, 4 to VideosCusActivity::class.java)
        for ((type, screen) in expected) {
            // Row 0 is the own-video banner, so galleries start at 1.
            val position = (1 until tab.mMainVideoGalleryAdapter.itemCount).first { tab.mMainVideoGalleryAdapter.videos[it].type == type }
            tab.onSeeAllClick(position)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // The gallery's id must be passed on as the "id" extra.
            assertEquals(tab.mMainVideoGalleryAdapter.videos[position].id, intent.getStringExtra("id"))
            // Only type 0 is followed into its list screen.
            if (type != 0) continue
            // See all's own intent opens the template list; a tap on a video opens its swap screen.
            val videos = Robolectric.buildActivity(VideosActivity::class.java, intent).setup().get()
            val list = videos.findViewById<RecyclerView>(R.id.rvVideos)
            waitPolling { list.findViewHolderForAdapterPosition(0) != null }
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.imgPhoto).performClick()
            assertEquals(ChooseFaceVideoActivity::class.java.name, videos.started())
        }
    }

    @Test
    fun videoLongerThan15SecondsIsRefused() {
        val (activity, tab) = videoTab()
        pick(tab, 16)
        // 16 s is one second over the limit, so an error titled "Long video duration" appears and
        // no screen starts.
        waitPolling { errorTitle() == "Long video duration" }
        assertNull(activity.started())
    }

    @Test
    fun ownVideoUploadFacesSwapAndResult() {
        val (main, tab) = videoTab()
        tab.onSeeAllClick(0)
        // Without premium, See all on row 0 only leads to PremiumActivity.
        assertEquals(PremiumActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        Constants.isPremium = true
        // Picking a video needs video access (photo access alone is not asked for).
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        tab.onSeeAllClick(0)
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is looked up by its "Choose Video" tag after idling has run its commit.
        val sheet = main.supportFragmentManager.findFragmentByTag("Choose Video") as ChooseVideoFragment
        sheet.requireView().findViewById<TextView>(R.id.btnChooseVideo).performClick()
        val picker = shadowOf(main).nextStartedActivity
        @Suppress("DEPRECATION")
        assertEquals("video/*", picker.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)

        // 15 s sits exactly at the limit and is accepted.
        pick(tab, 15)
        waitPolling { main.started() == ChooseFaceVideoCusActivity::class.java.name }
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(ChooseFaceVideoCusActivity::class.java, intent).setup().get()
        val create = activity.findViewById<TextView>(R.id.btnCreate)

        // 70000 bytes: the stand-in finds two faces in the uploaded video.
        waitPolling { create.isEnabled }
        assertEquals(2, activity.mFaces.size)
        // mHashVideo is the key the uploaded video is stored under, and the stored size must match
        // the picked file.
        assertEquals(70000, Storage.get(activity.mHashVideo)!!.size)

        // Replacing face 1 must give it a hashFaceAdd that differs from its detected hash. Waiting
        // for the dialog to close as well ensures the upload has finished.
        activity.pickFace(file("face.jpg", 300), 1)
        waitPolling { activity.mFaces[1].hashFaceAdd != activity.mFaces[1].hash && !activity.mDialog.isShowing }

        Constants.isPremium = true
        create.performClick()
        waitPolling { activity.started() == GenerateVideoActivity::class.java.name }
        // The GenerateVideoActivity path must be the Storage URL of the uploaded video.
        assertEquals(Storage.url(activity.mHashVideo), shadowOf(activity).nextStartedActivity.getStringExtra("path"))
    }

    @Test
    fun leavingTheTabWhileVideosAreCopiedDoesNotCrash() {
        val (main, tab) = videoTab()
        val crashes = crashesDuring {
            // A picked video is copied, a clip is downloaded, and another clip's download fails.
            pick(tab, 15)
            // One clip URL exists on the CDN and one loopback URL does not, so both a download and
            // a failure are in flight.
            tab.onItemCusClick(Constants.CDN_URL + "data/clips/clip_1.mp4")
            tab.onItemCusClick("http://127.0.0.1:18080/no-such-clip.mp4")
            // The sleep lets the background copy and downloads progress, so their results come in
            // after the tab has been left.
            Thread.sleep(1500)
            main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.btnPhoto
            main.supportFragmentManager.executePendingTransactions()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // Nothing that finishes after the tab is left may start a screen.
        assertNull(main.started())
    }
}
