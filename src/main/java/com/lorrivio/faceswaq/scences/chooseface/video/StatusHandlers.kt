/*
 * Function-typed classes passed to the Ref activity's status poll. Because the success class
 * reposts mRunnable, polling repeats every 3000 ms until done, and any Throwable ends in
 * uploadError.
 */
package com.lorrivio.faceswaq.scences.chooseface.video

/**
 * A finished job sets mPath to the result video and opens it; an unfinished one queues the next
 * poll 3000 ms later.
 */
class StatusSuccessHandler(private val activity: ChooseFaceVideoRefActivity) : (Boolean, String) -> Unit {
    override fun invoke(done: Boolean, url: String) {
        if (done) {
            activity.mPath = url
            activity.gotoGenerate()
        } else {
            activity.mRunnable?.let { activity.mHandler?.postDelayed(it, 3000) }
        }
    }
}

class StatusFailureHandler(private val activity: ChooseFaceVideoRefActivity) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        activity.uploadError()
    }
}
