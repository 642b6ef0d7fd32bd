/*
 * Callback classes the Ref activity gives to GrpcClient.getUploadURL. The success class carries
 * the picked file path itself, since the callback receives only the URL and hash.
 */
package com.lorrivio.faceswaq.scences.chooseface.video

import com.lorrivio.faceswaq.data.remote.grpc.GrpcClient
import java.io.File

/**
 * Gets an upload slot from GrpcClient.getUploadURL: PUTs the picked face file to it and puts the
 * slot's hash into the slot chosen in onItemClick. Runs on the IO thread of the upload.
 */
class UploadUrlSuccessHandler(
    private val path: String,
    private val activity: ChooseFaceVideoRefActivity
) : (String, String) -> Unit {
    override fun invoke(url: String, hash: String) {
        // A failed upload returns here, so the slot keeps whatever face it had.
        if (!activity.mMyApiClient.uploadFile(url, File(path), "image/jpeg")) {
            activity.uploadError()
            return
        }
        // mFaces is the adapter's list, so it changes on the UI thread, and mPosAddFace must still
        // be the slot tapped before the gallery opened.
        activity.runOnUiThread {
            activity.mFaces[activity.mPosAddFace].hashFaceAdd = hash
            activity.mFaces[activity.mPosAddFace].imageAddFace = path
            activity.mFaceAdapter.notifyDataSetChanged()
            if (activity.mDialog.isShowing) activity.mDialog.dismiss()
        }
    }
}

class UploadUrlFailureHandler(private val activity: ChooseFaceVideoRefActivity) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        activity.uploadError()
    }
}
