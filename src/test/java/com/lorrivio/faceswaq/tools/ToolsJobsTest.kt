/*
 * Runs the tools tab and the tool screens end to end against servers that StandIns.start brings up
 * before each test. The tools list is checked through a first-request outage and Retry, and its
 * rows must open ChooseParentsActivity or UploadImageActivity with the tool's type and title. The
 * baby flow picks two parents through FaceGalleryActivity, whose result passes the path through
 * SharedPrefsImpl. It then checks GenerateBabyActivity's list, its survival across recreation and
 * which page is saved. Each photo tool goes picker, upload, Generate2Activity and save, and
 * refused uploads and late errors must end in a dialog or no crash.
 */
package com.lorrivio.faceswaq.tools

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.crashesDuring
import com.lorrivio.faceswaq.data.source.local.sharepref.SharedPrefsImpl
import com.lorrivio.faceswaq.photo.mediaFile
import com.lorrivio.faceswaq.photo.nextScreen
import com.lorrivio.faceswaq.photo.settle
import com.lorrivio.faceswaq.scences.baby.ChooseParentsActivity
import com.lorrivio.faceswaq.scences.cartoon.UploadImageActivity
import com.lorrivio.faceswaq.scences.facegallery.FaceGalleryActivity
import com.lorrivio.faceswaq.scences.generate.Generate2Activity
import com.lorrivio.faceswaq.scences.generate.GenerateBabyActivity
import com.lorrivio.faceswaq.scences.main.MainActivity
import com.lorrivio.faceswaq.scences.saved.SavedActivity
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
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ToolsJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The parent photos for the baby tests are created in facegallerys under filesDir.
     */
    private val faces get() = File(app.filesDir, "facegallerys")

    @Before
    fun servers() = StandIns.start()

    /** Downloads the Generate/Generate2 result, checks it lands in the result gallery, returns it. */
    private fun save(screen: Activity): File {
        screen.findViewById<View>(R.id.btnDownload).performClick()
        // The saved file's location comes from the "path" extra of the SavedActivity intent. It
        // must sit directly in resultgallerys and be non-empty.
        val saved = File(nextScreen(screen, SavedActivity::class.java).getStringExtra("path")!!)
        assertEquals(File(app.filesDir, "resultgallerys"), saved.parentFile)
        assertTrue(saved.length() > 0)
        return saved
    }

    @Test
    fun toolsTabListsToolsRetriesAndOpensThem() {
        // The tools service is down for the first request, so the tab fails and offers Retry.
        HttpStandIn.outage += "/api/lorrivio/GetItemTool3"
        val activity: MainActivity
        try {
            // The outage is cleared in finally, so a failure while waiting cannot leave the
            // endpoint down for later tests.
            activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.btnTool
            settle { activity.findViewById<View>(R.id.layoutNoInternet)?.visibility == View.VISIBLE }
        } finally {
            HttpStandIn.outage.clear()
        }
        val tools = activity.findViewById<RecyclerView>(R.id.rvTool)
        // The failed first load leaves the list empty.
        assertEquals(0, tools.adapter!!.itemCount)
        activity.findViewById<View>(R.id.btnRefresh).performClick()
        // The error layout hides as soon as Retry is clicked, before the retried request has
        // answered.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutNoInternet).visibility)
        // Waiting for position 1's view holder as well means the rows clicked below are laid out,
        // not just counted.
        settle { tools.adapter!!.itemCount == 4 && tools.findViewHolderForAdapterPosition(1) != null }

        // Position 0 opens the parents screen. Position 1 is Cartoon, which hands type 2 and its
        // title to UploadImageActivity.
        tools.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        nextScreen(activity, ChooseParentsActivity::class.java)
        val cartoon = tools.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Cartoon", cartoon.findViewById<TextView>(R.id.txtTitle1).text.toString())
        cartoon.performClick()
        val upload = nextScreen(activity, UploadImageActivity::class.java)
        assertEquals(2, upload.getIntExtra("type", 0))
        assertEquals("Cartoon", upload.getStringExtra("title"))
    }

    @Test
    fun toolsRefusalThatArrivesAfterLeavingTheTabDoesNotCrash() {
        HttpStandIn.outage += "/api/lorrivio/GetItemTool3"
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
            // An empty list of throwables collected during the block is the pass condition.
            val crashes = crashesDuring {
                bar.selectedItemId = R.id.btnTool
                activity.supportFragmentManager.executePendingTransactions()
                // The refusal arrives meanwhile; the tab's error layout waits for the main thread.
                Thread.sleep(1000)
                // Leaving for the photo tab after the refusal has come in, but before the main
                // looper runs, makes the error arrive with the tools tab gone.
                bar.selectedItemId = R.id.btnPhoto
                activity.supportFragmentManager.executePendingTransactions()
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            HttpStandIn.outage.clear()
        }
    }

    /** The screen the activity started for a result (it is also listed as started: dropped there). */
    private fun forResult(activity: Activity): Intent {
        shadowOf(activity).nextStartedActivity
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    /** Picks a parent's photo through the face gallery, which hands back the path in the prefs. */
    private fun pick(activity: ChooseParentsActivity, layout: Int, path: String) {
        // The path is written before the click because the RESULT_OK below carries no data, so the
        // prefs are the only place the choice can come from.
        SharedPrefsImpl(app).setPathSelected(path)
        activity.findViewById<View>(layout).performClick()
        val gallery = forResult(activity)
        assertEquals(FaceGalleryActivity::class.java.name, gallery.component!!.className)
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, null)
    }

    private fun parents() = Robolectric.buildActivity(ChooseParentsActivity::class.java).setup().get()

    @Test
    fun parentsMakeBabySlidesAndTheShownPageIsSaved() {
        // The father and mother come from different source photos, so their pixels can be told
        // apart when the saved page is checked.
        val father = mediaFile(faces, "father.jpg", "photo_1.jpg")
        val mother = mediaFile(faces, "mother.jpg", "photo_2.jpg")
        val activity = parents()
        val create = activity.findViewById<TextView>(R.id.btnCreate)
        pick(activity, R.id.layoutParent1, father.path)
        // A missing parent (the gallery closed with nothing chosen) keeps Create off.
        pick(activity, R.id.layoutParent2, "")
        // With only one parent chosen, Create stays disabled.
        assertFalse(create.isEnabled)
        pick(activity, R.id.layoutParent2, mother.path)
        assertTrue(create.isEnabled)
        create.performClick()
        val next = nextScreen(activity, GenerateBabyActivity::class.java)

        // Each baby is one parent's face on the other's photo; the stand-in answers with the photo.
        val babies = GenerateBabyActivity.babyList!!
        assertEquals(2, babies.size)
        // babies[0] must hold the father's bytes and babies[1] the mother's, which fixes the order
        // of the two swaps.
        assertArrayEquals(father.readBytes(), URL(babies[0]).readBytes())
        assertArrayEquals(mother.readBytes(), URL(babies[1]).readBytes())

        // A rotation recreates the screen, which keeps its babies.
        val baby = Robolectric.buildActivity(GenerateBabyActivity::class.java, next).setup().recreate().get()
        val pager = baby.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(2, pager.adapter!!.itemCount)
        // Selecting page 1 before Download decides which baby gets saved.
        pager.currentItem = 1
        // The saved picture is the second page's (the mother's photo), not the first.
        val saved = ImageIO.read(save(baby))
        // distance sums the absolute differences of the blue, green and red bytes (shifts 0, 8,
        // 16) at pixel (4, 4). For example, 0x122131 against 0x102030 gives 1+1+2=4. Because the
        // saved image need not match exactly, the test asks which parent is nearer.
        fun distance(photo: File) = ImageIO.read(photo).getRGB(4, 4).let { p ->
            val s = saved.getRGB(4, 4)
            (0..16 step 8).sumOf { Math.abs((p shr it and 255) - (s shr it and 255)) }
        }
        assertTrue(distance(mother) < distance(father))
    }

    @Test
    fun refusedParentUploadShowsTheError() {
        val father = mediaFile(faces, "father.jpg", "photo_1.jpg")
        // A zero-byte parent photo makes the upload fail, so Create must end in the error dialog
        // and start no screen.
        val empty = File(faces, "empty.jpg").apply { writeBytes(ByteArray(0)) }
        val activity = parents()
        pick(activity, R.id.layoutParent1, father.path)
        pick(activity, R.id.layoutParent2, empty.path)
        activity.findViewById<View>(R.id.btnCreate).performClick()
        // The wait lasts until the latest dialog has a txtTitle view, passing over any dialog that
        // has none.
        settle { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txtTitle) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("File Upload Failed", dialog.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun eachPhotoToolMakesAResultThatIsSaved() {
        val photo = mediaFile(app.cacheDir, "picked.jpg", "photo_3.jpg")
        // Types 2, 3 and 4 are paired with their titles, and each one gets a freshly built
        // activity.
        for ((type, title) in listOf(2 to "Cartoon", 3 to "Enhance", 4 to "Restore")) {
            val intent = Intent(app, UploadImageActivity::class.java).putExtra("type", type).putExtra("title", title)
            val activity = Robolectric.buildActivity(UploadImageActivity::class.java, intent).setup().get()
            assertEquals(title, activity.findViewById<TextView>(R.id.txtTitle).text.toString())
            val go = activity.findViewById<TextView>(R.id.btnUploadCartoon)
            // The upload button stays disabled until a photo has been picked.
            assertFalse(go.isEnabled)
            activity.findViewById<View>(R.id.imgUpload).performClick()
            val picker = forResult(activity)
            assertEquals(Intent.ACTION_CHOOSER, picker.action)
            // The picker result carries the photo's file Uri as its data, as a chooser answer
            // would.
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            settle { go.isEnabled }
            go.performClick()

            // The stand-ins cannot run the tools: each answers with the uploaded photo.
            val result = nextScreen(activity, Generate2Activity::class.java)
            // The result path is a URL whose bytes must equal the picked photo's.
            assertArrayEquals(photo.readBytes(), URL(result.getStringExtra("path")).readBytes())
            // Generate2Activity is built from the intent that was actually started, so save()
            // works with the real extras.
            save(Robolectric.buildActivity(Generate2Activity::class.java, result).setup().get())
        }
    }
}
