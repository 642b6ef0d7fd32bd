/*
 * Checks MainActivity's shell without driving any tab's content. It verifies that the photo tab
 * shows first and its list loads. It selects each bar item in turn and checks frameMain's fragment
 * class. It taps the premium and user icons and reads the started activities.
 */
package com.lorrivio.faceswaq.main

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.main.MainActivity
import com.lorrivio.faceswaq.scences.main.fragment.tab.animator.GalleryAnimatorFragment
import com.lorrivio.faceswaq.scences.main.fragment.tab.photo.GalleryPhotoFragment
import com.lorrivio.faceswaq.scences.main.fragment.tab.tool.ToolsFragment
import com.lorrivio.faceswaq.scences.main.fragment.tab.video.GalleryVideoFragment
import com.lorrivio.faceswaq.scences.premium.PremiumActivity
import com.lorrivio.faceswaq.scences.setting.SettingsActivity
import com.lorrivio.faceswaq.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandIns

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = StandIns.start()
    }

    @Test
    fun startsOnPhotoTabAndSwitchesTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Looked up again on each call because every tab switch replaces the fragment.
        fun current() = activity.supportFragmentManager.findFragmentById(R.id.frameMain)
        assertTrue(current() is GalleryPhotoFragment)
        // More than one row means the photo tab has loaded its data.
        waitFor { (activity.findViewById<RecyclerView>(R.id.rvGalleyMain).adapter?.itemCount ?: 0) > 1 }

        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // The loop ends on btnPhoto, which MainActivity handles in its else branch.
        for ((item, type) in listOf(R.id.btnVideo to GalleryVideoFragment::class.java,
                R.id.btnAnimator to GalleryAnimatorFragment::class.java, R.id.btnTool to ToolsFragment::class.java,
                R.id.btnPhoto to GalleryPhotoFragment::class.java)) {
            bar.selectedItemId = item
            // showTab's commit is asynchronous, so the looper must run before the check.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(type, current()!!.javaClass)
        }

        activity.findViewById<ImageView>(R.id.btnPremium).performClick()
        // Each icon tap must start its activity directly.
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<ImageView>(R.id.imgUser).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
