/*
 * Checks PremiumActivity for both kinds of user. An unpaid user sees seven slides and the plan
 * list, with a check mark that moves between plans. Subscribing starts nothing and leaves
 * Constants.isPremium false when no store answers. A premium user sees the pro layout instead of
 * the plans. isPremium is a process-wide flag, so it is set at the start of each test and reset
 * after each one.
 */
package com.lorrivio.faceswaq.settings

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.premium.PremiumActivity
import com.lorrivio.faceswaq.utils.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {

    /**
     * Resets the shared flag so the premium test cannot leak into others.
     */
    @After
    fun unpaid() {
        Constants.isPremium = false
    }

    /**
     * Returns the resource id the check's drawable was created from, so the test can tell
     * ic_checked from ic_unchecked.
     */
    private fun tick(activity: PremiumActivity, id: Int) =
        shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId

    @Test
    fun showsSlidesAndPlansSwitchesTickAndStaysUnpaid() {
        // Set explicitly, because another test in the same process may have left it true.
        Constants.isPremium = false
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // Runs the work the screen posted during setup before anything is read.
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(7, pager.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutBottom).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutPro).visibility)
        assertEquals("Weekly", activity.findViewById<TextView>(R.id.txtWeekly).text.toString())
        // Monthly is checked when the screen opens, and the other plans are not.
        assertEquals(R.drawable.ic_checked, tick(activity, R.id.imgCheckMonthly))
        assertEquals(R.drawable.ic_unchecked, tick(activity, R.id.imgCheckWeekly))

        // Selecting a plan moves the single check mark: weekly takes it from monthly, then yearly
        // takes it from weekly.
        activity.findViewById<View>(R.id.btnWeekly).performClick()
        assertEquals(R.drawable.ic_checked, tick(activity, R.id.imgCheckWeekly))
        assertEquals(R.drawable.ic_unchecked, tick(activity, R.id.imgCheckMonthly))
        activity.findViewById<View>(R.id.btnYearly).performClick()
        assertEquals(R.drawable.ic_checked, tick(activity, R.id.imgCheckYearly))
        assertEquals(R.drawable.ic_unchecked, tick(activity, R.id.imgCheckWeekly))

        // No store answers here: subscribing starts nothing and the user stays unpaid.
        activity.findViewById<View>(R.id.btnSub).performClick()
        // The pause gives work off the main thread time to finish before the queued main-thread
        // callbacks run.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(Constants.isPremium)
        // With no prices loaded, the yearly price shows txt_settings_no_price.
        assertEquals(activity.getString(R.string.txt_settings_no_price),
            activity.findViewById<TextView>(R.id.txtYearlyPrice).text.toString())

        activity.findViewById<View>(R.id.btnClose).performClick()
        // Close finishes the screen.
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun premiumUserSeesProInsteadOfPlans() {
        // Set before the build, because the layout choice below depends on it.
        Constants.isPremium = true
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutBottom).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutPro).visibility)
    }
}
