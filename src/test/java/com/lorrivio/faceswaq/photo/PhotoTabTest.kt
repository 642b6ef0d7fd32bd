/*
 * Covers the photo tab of MainActivity: paged loading of gallery rows on scroll, opening templates
 * into the single- or multi-face screens, the banner's option sheet, Retry after a failed first
 * page, and refused photo access. openPhotoTab starts the servers and builds MainActivity, so list
 * points at a filled rvGalleyMain before each test body. row() scrolls before looking for a
 * holder, because RecyclerView binds only positions on screen. HttpStandIn.outage is shared, so
 * failedFirstPage clears it once the error layout has appeared.
 */
package com.lorrivio.faceswaq.photo

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.crashesDuring
import com.lorrivio.faceswaq.scences.chooseface.photo.ChooseFaceActivity
import com.lorrivio.faceswaq.scences.chooseface.photo.ChooseFaceSingleActivity
import com.lorrivio.faceswaq.scences.list_gallery.photos.PhotosActivity
import com.lorrivio.faceswaq.scences.main.MainActivity
import com.lorrivio.faceswaq.scences.main.fragment.bottomsheet.OptionFaceSwapFragment
import com.lorrivio.faceswaq.scences.main.fragment.tab.photo.adapter.MainGalleryAdapter
import com.lorrivio.faceswaq.scences.premium.PremiumActivity
import com.lorrivio.faceswaq.scrolled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.HttpStandIn
import stubs.StandIns
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoTabTest {
    /**
     * Both are assigned in openPhotoTab before any test runs.
     */
    private lateinit var activity: MainActivity
    private lateinit var list: RecyclerView

    @Before
    fun openPhotoTab() {
        StandIns.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        list = activity.findViewById(R.id.rvGalleyMain)
        // The banner row, then the first page of three galleries (the second may follow at once).
        settle { list.adapter!!.itemCount >= 4 }
    }

    /**
     * Scrolls to the position, waits until its holder is bound, and returns the row's view.
     */
    private fun row(position: Int): View {
        list.scrollToPosition(position)
        settle { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Waits for the first item of a row's nested list and taps its imgPhoto, which starts loading
     * that template.
     */
    private fun tapFirstPhoto(items: RecyclerView) {
        settle { items.findViewHolderForAdapterPosition(0) != null }
        items.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.imgPhoto).performClick()
    }

    @Test
    fun pagesOnScrollAndOpensTemplates() {
        // Reaching the last row loads page 2, the last two galleries.
        list.scrollToPosition(3)
        settle { list.adapter!!.itemCount == 6 }

        // Portraits (row 2) is a single-face gallery: its template is downloaded for the single swap.
        tapFirstPhoto(row(2).findViewById(R.id.rvItems))
        val single = nextScreen(activity, ChooseFaceSingleActivity::class.java)
        // A non-empty local file proves the template was downloaded before the single-face screen
        // was started.
        assertTrue(File(single.getStringExtra("path")!!).length() > 0)

        // Couples (row 1): See all lists it; its templates go to the multi-face swap.
        row(1).findViewById<View>(R.id.btnSeeAll).performClick()
        val seeAll = nextScreen(activity, PhotosActivity::class.java)
        // The "title" extra carries the gallery name of the row whose See all was tapped.
        assertEquals("Couples", seeAll.getStringExtra("title"))
        // Robolectric only records started activities, so PhotosActivity is built here from the
        // captured Intent.
        val photos = Robolectric.buildActivity(PhotosActivity::class.java, seeAll).setup().get()
        tapFirstPhoto(photos.findViewById(R.id.rvPhotos))
        nextScreen(photos, ChooseFaceActivity::class.java)
    }

    @Test
    fun bannerOffersSingleOrPremiumMultipleFaces() {
        // Row 0 is the banner, and tapping it shows the option sheet under the tag "Option Face
        // Swap".
        row(0).performClick()
        settle { activity.supportFragmentManager.findFragmentByTag("Option Face Swap") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("Option Face Swap") as OptionFaceSwapFragment
        sheet.requireView().findViewById<View>(R.id.btnMultipleFaces).performClick()
        // Multiple faces leads to PremiumActivity here, because the tests that set
        // Constants.isPremium leave it false.
        nextScreen(activity, PremiumActivity::class.java)
    }

    /** The photo tab after its first page failed: the banner row alone, with Retry on screen. */
    private fun failedFirstPage(): MainActivity {
        // Only the first-page request fails. The finally clears the outage once the error layout
        // shows, so Retry and later tests reach the server.
        HttpStandIn.outage += "/api/lorrivio/GetItemPhoto3"
        try {
            return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main ->
                settle { main.findViewById<View>(R.id.layoutNoInternet).visibility == View.VISIBLE }
            }
        } finally {
            HttpStandIn.outage.clear()
        }
    }

    @Test
    fun firstPageErrorShowsRetryWhichReloads() {
        val failed = failedFirstPage()
        val galleries = failed.findViewById<RecyclerView>(R.id.rvGalleyMain)
        // One row means no gallery was added after the first page failed.
        assertEquals(1, galleries.adapter!!.itemCount) // the banner row alone

        // Retry hides the error layout at once, as the assertion runs before any wait, and the
        // reload brings back at least four rows.
        failed.findViewById<View>(R.id.btnRefresh).performClick()
        assertEquals(View.GONE, failed.findViewById<View>(R.id.layoutNoInternet).visibility)
        settle { galleries.adapter!!.itemCount >= 4 }
    }

    @Test
    fun callbacksOfOneScrollAskForTheNextPageOnce() {
        // The outage was cleared, but page 1 is never retried here, so only the scroll can add
        // rows.
        val galleries = failedFirstPage().findViewById<RecyclerView>(R.id.rvGalleyMain)
        galleries.scrolled(3)
        // Page 2 (Wedding, Hero) is asked for once; page 3 then ends the list.
        settle { galleries.adapter!!.itemCount == 3 }
        // drop(1) skips the banner's entry in gallerys, leaving only the ids of the loaded
        // galleries.
        assertEquals(listOf("wedding", "hero"), (galleries.adapter as MainGalleryAdapter).gallerys.drop(1).map { it.id })
    }

    @Test
    fun leavingTheTabWhileATemplateDownloadsDoesNotCrash() {
        // Row 2 is the single-face Portraits gallery, whose template must be downloaded before a
        // screen opens.
        val items = row(2).findViewById<RecyclerView>(R.id.rvItems)
        settle { items.findViewHolderForAdapterPosition(0) != null }
        // crashesDuring returns every Throwable raised while the block runs, so the test can
        // assert that there were none.
        val crashes = crashesDuring {
            items.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.imgPhoto).performClick()
            // The template is downloaded meanwhile; the screen it opens waits for the main thread.
            Thread.sleep(1000)
            // Switching to the tool tab replaces the photo fragment while the download result is
            // still pending.
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.btnTool
            // Commits the tab switch now, so the fragment is gone before queued main-thread work
            // runs.
            activity.supportFragmentManager.executePendingTransactions()
            // Runs the queued callbacks, including the download's, after the photo fragment has
            // left.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun photoAccessRefusedForGoodOffersTheSettings() {
        row(0).performClick()
        settle { activity.supportFragmentManager.findFragmentByTag("Option Face Swap") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("Option Face Swap") as OptionFaceSwapFragment
        // Single face asks for photo access before anything else.
        sheet.requireView().findViewById<View>(R.id.btnSingleFace).performClick()
        // Access was refused for good: the system refuses the request at once, with no rationale due.
        val request = shadowOf(activity).lastRequestedPermission
        // Only READ_MEDIA_IMAGES is requested.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        // The deprecated callback is called directly with a denial, as the system would answer
        // when no rationale is due.
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog != null && dialog.isShowing)
        // The latest dialog must be the one titled "Request Permissions!", which offers the app
        // settings.
        assertEquals("Request Permissions!", shadowOf(dialog).title)
    }
}
