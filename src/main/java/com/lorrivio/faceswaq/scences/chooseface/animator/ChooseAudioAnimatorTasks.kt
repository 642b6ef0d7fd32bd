/*
 * Holds the step functions and callback objects that carry ChooseAudioAnimatorActivity's
 * singing-photo job from one network call to the next. Each step reads and writes public fields of
 * the activity it is given, such as file paths, uploaded hashes, the job name and the result path.
 * A later step therefore depends on an earlier one having set them. Steps that make blocking calls
 * start the next step on a fresh IO coroutine, and view updates go through Dispatchers.Main.
 */
package com.lorrivio.faceswaq.scences.chooseface.animator

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView

import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.data.model.SignUpResponse
import com.lorrivio.faceswaq.utils.Utils

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The steps of ChooseAudioAnimatorActivity's singing-photo job, in the order they run:
// picked audio (UploadResultTask) -> Create: sign-up (SignUpCallback) -> login (GetTokenTask) ->
// photo upload (UploadUrl*) -> audio upload (UploadAudio*) -> swap (SwapAnimator*) -> polling via
// mRunnable (InitDataRunTask, SwapImageStatus*) -> gotoResultVideo. Every failure ends in uploadError.
// The gRPC calls answer on the calling IO thread.

/** Copies the picked audio to a local file that can be played and uploaded. */
suspend fun UploadResultTask(uri: Uri, activity: ChooseAudioAnimatorActivity) {
    // The copy is named audio_animator.m4a, which matches the audio/mp4 type used when it is
    // uploaded.
    Utils.createFileFromUri("audio_animator.m4a", uri, activity, { path ->
        activity.mPathAudio = path
        CoroutineScope(Dispatchers.Main).launch {
            if (activity.mDialog.isShowing) activity.mDialog.dismiss()
            activity.findViewById<ImageView>(R.id.imgAudio).setImageResource(R.drawable.ic_play_audio)
            activity.findViewById<TextView>(R.id.txtTitleAddAudio).text = activity.getString(R.string.txt_change_audio)
            activity.findViewById<TextView>(R.id.btnCreate).isEnabled = true
            activity.findViewById<TextView>(R.id.btnCreate).alpha = 1f
        }
    }, {
        activity.uploadError()
    })
}

class SignUpCallback(private val activity: ChooseAudioAnimatorActivity) : Callback<SignUpResponse> {
    override fun onResponse(call: Call<SignUpResponse>, response: Response<SignUpResponse>) {
        val idToken = response.body()?.idToken
        // Both an HTTP success and a non-empty id token are needed to continue.
        if (response.isSuccessful && !idToken.isNullOrEmpty()) {
            // Login runs on an IO coroutine because the gRPC calls answer on the thread that calls
            // them.
            CoroutineScope(Dispatchers.IO).launch { activity.getToken(idToken) }
        } else {
            activity.uploadError()
        }
    }

    override fun onFailure(call: Call<SignUpResponse>, t: Throwable) {
        activity.uploadError()
    }
}

/** Trades the sign-up id token for a service token, then starts the photo upload. */
suspend fun GetTokenTask(idToken: String, activity: ChooseAudioAnimatorActivity) {
    var token = ""
    // The success lambda assigns token before login returns, since the client answers on this
    // thread. On failure token stays empty, and uploadError has already run.
    activity.mGrpcLoginClient.login(idToken, { token = it }, { activity.uploadError() })
    // An empty token stops the chain here.
    if (token != "") activity.getUploadImageUrl(token)
}

/** The polling step posted through mRunnable. */
suspend fun InitDataRunTask(activity: ChooseAudioAnimatorActivity) {
    activity.checkStatus()
}

/** The photo is both the original and the face of the singing animator. */
class UploadUrlSuccess(private val activity: ChooseAudioAnimatorActivity) : (String, String) -> Unit {
    override fun invoke(url: String, hash: String) {
        // uploadFile returns whether the upload to the given url worked; false ends the job.
        if (activity.mMyApiClient.uploadFile(url, File(activity.mPathImage), "image/jpeg")) {
            activity.mHashImageOriginal = hash
            activity.mHashImageFace = hash
            CoroutineScope(Dispatchers.IO).launch { activity.uploadAudio() }
        } else {
            activity.uploadError()
        }
    }
}

/**
 * Each failure object ignores the throwable and ends the job through uploadError.
 */
class UploadUrlFailure(private val activity: ChooseAudioAnimatorActivity) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = activity.uploadError()
}

class UploadAudioSuccess(private val activity: ChooseAudioAnimatorActivity) : (String, String) -> Unit {
    override fun invoke(url: String, hash: String) {
        // The hash of the uploaded audio is kept for the swap step.
        if (activity.mMyApiClient.uploadFile(url, File(activity.mPathAudio), "audio/mp4")) {
            activity.mHashAudio = hash
            CoroutineScope(Dispatchers.IO).launch { activity.swapAnimator() }
        } else {
            activity.uploadError()
        }
    }
}

class UploadAudioFailure(private val activity: ChooseAudioAnimatorActivity) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = activity.uploadError()
}

/** Keeps the job name and starts polling its status. */
class SwapAnimatorSuccess(private val activity: ChooseAudioAnimatorActivity) : (String) -> Unit {
    override fun invoke(name: String) {
        activity.mName = name
        // post, with no delay, runs the first status poll right away on the handler's looper.
        activity.mHandler.post(activity.mRunnable)
    }
}

class SwapAnimatorFailure(private val activity: ChooseAudioAnimatorActivity) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = activity.uploadError()
}

/** Done: the result url, cut by getUrl, opens the result; not done: polls again shortly. */
class SwapImageStatusSuccess(private val activity: ChooseAudioAnimatorActivity) : (Boolean, String) -> Unit {
    override fun invoke(done: Boolean, url: String) {
        if (!done) {
            // A job that is still running is checked again 2000 ms later through the same
            // runnable.
            activity.mHandler.postDelayed(activity.mRunnable, 2000)
            return
        }
        // getUrl turns the service's url into the result path; an empty result ends the job as a
        // failure.
        activity.mPath = activity.getUrl(url)
        if (activity.mPath == "") {
            activity.uploadError()
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            if (activity.mDialog.isShowing) activity.mDialog.dismiss()
            activity.gotoResultVideo()
        }
    }
}

class SwapImageStatusFailure(private val activity: ChooseAudioAnimatorActivity) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = activity.uploadError()
}
