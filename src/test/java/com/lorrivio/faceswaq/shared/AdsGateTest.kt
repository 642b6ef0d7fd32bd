/*
 * Checks the gate in front of generation on ChooseFaceSingleActivity. For a user who has not paid,
 * pressing Create opens a BottomSheetDialog. Choosing the ad shows an ad-loading dialog, and
 * advancing the main looper by RewardedAdStandIn.playMillis must replace it with a different,
 * showing generation dialog. A premium user gets no bottom sheet at all. Constants.isPremium is
 * global static state, so the @After method resets it for later tests.
 */
package com.lorrivio.faceswaq.shared

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.data.source.local.sharepref.SharedPrefsImpl
import com.lorrivio.faceswaq.scences.chooseface.photo.ChooseFaceSingleActivity
import com.lorrivio.faceswaq.stubs.ads.RewardedAdStandIn
import com.lorrivio.faceswaq.utils.Constants
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Create on ChooseFaceSingleActivity goes through the ad-or-premium choice. */
@RunWith(RobolectricTestRunner::class)
class AdsGateTest {

    @Before
    fun faceAndTemplate() {
        val context = RuntimeEnvironment.getApplication()
        // Three bytes give the face file some content; only its absolute path is stored in the
        // prefs.
        val face = File(context.filesDir, "face.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        SharedPrefsImpl(context).setPathSelected(face.absolutePath)
    }

    @After
    fun unpaid() {
        Constants.isPremium = false
    }

    private fun pressCreate(): ChooseFaceSingleActivity {
        // The template file is never written; only its path travels in the "path" extra.
        val template = File(RuntimeEnvironment.getApplication().filesDir, "t.jpg")
        val intent = Intent(RuntimeEnvironment.getApplication(), ChooseFaceSingleActivity::class.java)
            .putExtra("path", template.absolutePath)
        val activity = Robolectric.buildActivity(ChooseFaceSingleActivity::class.java, intent).setup().get()
        activity.findViewById<TextView>(R.id.btnCreate).performClick()
        // Idling runs the work posted by the click, so any dialog it opens is already showing when
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun unpaidUserWatchesAnAdAndThenGenerationStarts() {
        pressCreate()
        val choice = ShadowDialog.getLatestDialog()
        assertTrue(choice is BottomSheetDialog && choice.isShowing)
        choice.findViewById<View>(R.id.btnWatchAds).performClick()
        val adLoading: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(adLoading.isShowing)

        // Advancing the looper clock by the ad's play time runs the delayed ad close without any
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardedAdStandIn.playMillis))

        // The ad closed and onDismissAds -> create() showed the generation's loading dialog.
        val generating = ShadowDialog.getLatestDialog()
        assertFalse(adLoading.isShowing)
        // assertNotSame rules out the ad-loading dialog being reused as the generation dialog.
        assertNotSame(adLoading, generating)
        assertTrue(generating.isShowing)
    }

    @Test
    fun premiumUserSkipsTheChoice() {
        // Set before the activity is built so the flag holds when Create is pressed.
        Constants.isPremium = true
        pressCreate()
        assertTrue(ShadowDialog.getShownDialogs().none { it is BottomSheetDialog })
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
