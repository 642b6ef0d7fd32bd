package com.lorrivio.faceswaq.photo

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.chooseface.photo.ChooseFaceActivity
import com.lorrivio.faceswaq.scences.chooseface.photo.ChooseFaceSingleActivity
import com.lorrivio.faceswaq.scences.list_gallery.photos.PhotosActivity
import com.lorrivio.faceswaq.scences.main.MainActivity
import com.lorrivio.faceswaq.scences.main.fragment.bottomsheet.OptionFaceSwapFragment
import com.lorrivio.faceswaq.scences.premium.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.HttpStandIn
import stubs.StandIns
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoTabTest {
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

    private fun row(position: Int): View {
        list.scrollToPosition(position)
        settle { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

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
        assertTrue(File(single.getStringExtra("path")!!).length() > 0)

        // Couples (row 1): See all lists it; its templates go to the multi-face swap.
        row(1).findViewById<View>(R.id.btnSeeAll).performClick()
        val seeAll = nextScreen(activity, PhotosActivity::class.java)
        assertEquals("Couples", seeAll.getStringExtra("title"))
        val photos = Robolectric.buildActivity(PhotosActivity::class.java, seeAll).setup().get()
        tapFirstPhoto(photos.findViewById(R.id.rvPhotos))
        nextScreen(photos, ChooseFaceActivity::class.java)
    }

    @Test
    fun firstPageErrorShowsRetryWhichReloads() {
        HttpStandIn.outage += "/api/lorrivio/GetItemPhoto3"
        val failed = try {
            Robolectric.buildActivity(MainActivity::class.java).setup().get().also { main ->
                settle { main.findViewById<View>(R.id.layoutNoInternet).visibility == View.VISIBLE }
            }
        } finally {
            HttpStandIn.outage.clear()
        }
        val galleries = failed.findViewById<RecyclerView>(R.id.rvGalleyMain)
        assertEquals(1, galleries.adapter!!.itemCount) // the banner row alone

        failed.findViewById<View>(R.id.btnRefresh).performClick()
        assertEquals(View.GONE, failed.findViewById<View>(R.id.layoutNoInternet).visibility)
        settle { galleries.adapter!!.itemCount >= 4 }
    }

    @Test
    fun bannerOffersSingleOrPremiumMultipleFaces() {
        row(0).performClick()
        settle { activity.supportFragmentManager.findFragmentByTag("Option Face Swap") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("Option Face Swap") as OptionFaceSwapFragment
        sheet.requireView().findViewById<View>(R.id.btnMultipleFaces).performClick()
        nextScreen(activity, PremiumActivity::class.java)
    }
}
