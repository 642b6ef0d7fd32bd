/*
 * Base screen for the ad gate: showOptionAdsPremium calls onDismissAds at once for premium users,
 * and otherwise opens a sheet offering an ad or the premium screen. Choosing the ad shows a
 * loading dialog and plays it, and the close callback calls onDismissAds if the screen is still
 * alive. Choosing premium only opens PremiumActivity, so onDismissAds does not run on that path.
 */
package com.lorrivio.faceswaq.scences.ads

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.data.source.local.sharepref.SharedPrefsImpl
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.premium.PremiumActivity
import com.lorrivio.faceswaq.stubs.ads.RewardedAdStandIn
import com.lorrivio.faceswaq.utils.Constants

/**
 * Screens whose Create goes through the ad gate: non-premium users choose between watching an ad
 * and going premium; onDismissAds runs once the ad is closed.
 */
open class BaseAdsActivity : BaseActivity() {
    /**
     * Shared by subclasses; it is lateinit, so it must not be read before onCreate.
     */
    lateinit var mSharedPrefsImpl: SharedPrefsImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so it is ready for everything the subclass does.
        mSharedPrefsImpl = SharedPrefsImpl(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Called after the ad is closed (or at once for premium users); subclasses start generating.
     */
    open fun onDismissAds() {
    }

    fun showOptionAdsPremium() {
        if (Constants.isPremium) {
            onDismissAds()
            return
        }
        val sheet = BottomSheetDialog(this, R.style.AppBottomSheetDialogFaceSwap)
        sheet.setContentView(R.layout.fragment_ads_premium)
        // Each button dismisses the sheet first, so the sheet is gone before the next step starts.
        sheet.findViewById<View>(R.id.btnWatchAds)?.setOnClickListener {
            sheet.dismiss()
            watchAds()
        }
        sheet.findViewById<View>(R.id.btnGotoPremium)?.setOnClickListener {
            sheet.dismiss()
            startActivity(Intent(this, PremiumActivity::class.java))
        }
        sheet.show()
    }

    private fun watchAds() {
        val loading = Dialog(this)
        loading.setContentView(R.layout.layout_dialog_loading_ads)
        loading.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Not cancellable, so back cannot hide it while the ad is pending; only the ad callback
        // dismisses it.
        loading.setCancelable(false)
        loading.show()
        RewardedAdStandIn.show(this) {
            if (loading.isShowing) loading.dismiss()
            // A screen closed while the ad played does not start generating.
            if (!isFinishing && !isDestroyed) onDismissAds()
        }
    }
}
