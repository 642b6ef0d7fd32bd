/*
 * Callback classes for the Ref activity's swapVideo call. Success hands over to the status poll
 * through mRunnable on mHandler, and any Throwable shows uploadError.
 */
package com.lorrivio.faceswaq.scences.chooseface.video

/**
 * The swap job was accepted: its name is kept in mName and the first status poll (mRunnable) is
 * queued on mHandler.
 */
class SwapSuccessHandler(private val activity: ChooseFaceVideoRefActivity) : (String) -> Unit {
    override fun invoke(name: String) {
        activity.mName = name
        activity.mRunnable?.let { activity.mHandler?.postDelayed(it, 3000) }
    }
}

class SwapFailureHandler(private val activity: ChooseFaceVideoRefActivity) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        activity.uploadError()
    }
}
