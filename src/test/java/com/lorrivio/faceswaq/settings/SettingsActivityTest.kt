/*
 * Taps each SettingsActivity button in turn and checks the Intent it starts: the premium and
 * remove-ads entries, a feedback mail chooser, a share chooser, the policy page, the face gallery
 * started for a result, and the result gallery. Every nextStartedActivity call removes the Intent
 * it returns, so each click is checked before the next.
 */
package com.lorrivio.faceswaq.settings

import android.content.Intent
import android.view.View
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.facegallery.FaceGalleryActivity
import com.lorrivio.faceswaq.scences.premium.PremiumActivity
import com.lorrivio.faceswaq.scences.resultgallery.ResultGalleryActivity
import com.lorrivio.faceswaq.scences.setting.SettingsActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun eachSettingsButtonStartsItsIntent() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        // Taps the button and removes and returns the Intent it started.
        fun click(id: Int): Intent {
            activity.findViewById<View>(id).performClick()
            return shadow.nextStartedActivity
        }

        assertEquals(PremiumActivity::class.java.name, click(R.id.btnPremium).component?.className)
        // Remove ads opens the same PremiumActivity as the premium entry.
        assertEquals(PremiumActivity::class.java.name, click(R.id.btnremoveAds).component?.className)

        // Feedback wraps an ACTION_SENDTO Intent with a bare "mailto:" URI inside a chooser; the
        // recipient is passed in EXTRA_EMAIL.
        val mail = click(R.id.btnFeedback)
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        val mailTo = mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mailTo.action)
        assertEquals("mailto:", mailTo.dataString)
        assertArrayEquals(arrayOf("feedback@support.example"), mailTo.getStringArrayExtra(Intent.EXTRA_EMAIL))

        val share = click(R.id.btnShareFriend).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text ends with the store details query for this app's own package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${activity.packageName}"))

        val policy = click(R.id.btnPolicy)
        assertEquals(Intent.ACTION_VIEW, policy.action)
        // The policy button opens a fixed page with ACTION_VIEW.
        assertEquals("https://policy.example/privacy-policy.html", policy.dataString)

        activity.findViewById<View>(R.id.btnFaceGallery).performClick()
        // The face gallery is started for a result, so it is read from
        // nextStartedActivityForResult together with its request code.
        val faceGallery = shadow.nextStartedActivityForResult
        assertEquals(101, faceGallery.requestCode)
        assertEquals(FaceGalleryActivity::class.java.name, faceGallery.intent.component?.className)

        assertEquals(ResultGalleryActivity::class.java.name, click(R.id.btnResult).component?.className)

        activity.findViewById<View>(R.id.btnBack).performClick()
        // Back finishes the settings screen.
        assertTrue(activity.isFinishing)
    }
}
