// Stands in for a rewarded-ad SDK (the app names none): "playing" an ad is a short wait on the main
// thread, after which the ad reports that it was dismissed. No network, no real ad.
package com.lorrivio.faceswaq.stubs.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper

object RewardedAdStandIn {
    /** How long the pretend ad runs. */
    var playMillis = 1500L

    fun show(activity: Activity, onDismissed: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({ onDismissed() }, playMillis)
    }
}
