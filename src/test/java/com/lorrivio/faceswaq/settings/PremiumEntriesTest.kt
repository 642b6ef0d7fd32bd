/*
 * Checks that premium-only entries on three MainActivity tabs open PremiumActivity for an unpaid
 * user. The steps run in order on one activity. Each tab is selected, its banner at position 0 of
 * rvGalleyMain is tapped, and the screen it starts is popped before the next tab is tried. So each
 * assertion sees only the screen its own step started.
 */
package com.lorrivio.faceswaq.settings

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.main.MainActivity
import com.lorrivio.faceswaq.scences.main.fragment.bottomsheet.OptionFaceSwapFragment
import com.lorrivio.faceswaq.scences.premium.PremiumActivity
import com.lorrivio.faceswaq.utils.Constants
import com.lorrivio.faceswaq.waitFor
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandIns

@RunWith(RobolectricTestRunner::class)
class PremiumEntriesTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = StandIns.start()
    }

    @Test
    fun premiumOnlyEntriesOpenPremiumForUnpaidUser() {
        Constants.isPremium = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Selects the tab, then idles so the fragment in frameMain is attached. It then waits for
        // the banner holder and taps it, and idles again so the resulting fragment or screen is in
        // place.
        fun clickBanner(tab: Int) {
            bar.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.frameMain)!!
            val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rvGalleyMain)
            waitFor { rv.findViewHolderForAdapterPosition(0) != null }
            rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Removes and returns the class name of the next started screen, or null if none was
        // started.
        fun started() = shadowOf(activity).nextStartedActivity?.component?.className

        // Photo tab: the banner opens the option sheet; several faces is premium-only.
        clickBanner(R.id.btnPhoto)
        // single() fails unless exactly one option sheet is attached.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<OptionFaceSwapFragment>().single()
        sheet.requireView().findViewById<View>(R.id.btnMultipleFaces).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PremiumActivity::class.java.name, started())

        // Video tab: an own video (the ChooseVideoFragment sheet) is premium-only.
        clickBanner(R.id.btnVideo)
        assertEquals(PremiumActivity::class.java.name, started())

        // Animator tab: a singing own photo is premium-only.
        clickBanner(R.id.btnAnimator)
        assertEquals(PremiumActivity::class.java.name, started())
    }
}
