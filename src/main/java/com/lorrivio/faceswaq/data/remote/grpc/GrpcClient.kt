/*
 * Wraps the VideoService calls behind callbacks: each method builds its request, passes it with
 * the bearer token to GrpcMethods.call, and turns the reply into plain values. A swap runs in
 * order: getUploadURL gives a slot, the file is PUT there, and addVideo reports the faces in that
 * video. Then swapVideo starts a job, and getSwapVideoStatus is polled with the job name until it
 * is done. The token is fixed for the life of the instance.
 */
package com.lorrivio.faceswaq.data.remote.grpc

import android.content.Context
import com.google.protobuf.Empty
import com.google.protobuf.StringValue
import com.lorrivio.faceswaq.AddVideoResponse
import com.lorrivio.faceswaq.SwapVideoRequest
import com.lorrivio.faceswaq.scences.chooseface.model.Face

/**
 * The video swap service: upload slots, faces found in an uploaded video, the swap and its status.
 * Every call blocks (run it on IO) and answers through exactly one handler on the calling thread.
 */
class GrpcClient(@Suppress("UNUSED_PARAMETER") context: Context, private val token: String) {

    // PUT the file to url (MyApiClient), then refer to it by hash.
    fun getUploadURL(onSuccess: (url: String, hash: String) -> Unit, onFailure: (Throwable) -> Unit) {
        GrpcMethods.call(GrpcMethods.videoUploadUrl, Empty.getDefaultInstance(), token, {
            // Struct fields missing from the reply come back as "", so a reply without url or hash
            // still reaches onSuccess.
            onSuccess(GrpcMethods.field(it, "url"), GrpcMethods.field(it, "hash"))
        }, onFailure)
    }

    // hash of a video already uploaded; the faces found are in infoVideo.faceMessage.
    fun addVideo(hash: String, onSuccess: (AddVideoResponse) -> Unit, onFailure: (Throwable) -> Unit) {
        GrpcMethods.call(GrpcMethods.addVideo, StringValue.of(hash), token, onSuccess, onFailure)
    }

    // Each face is swapped from its hash to its hashFaceAdd; onSuccess gets the job name.
    fun swapVideo(
        hash: String, faces: ArrayList<Face>,
        onSuccess: (name: String) -> Unit, onFailure: (Throwable) -> Unit
    ) {
        val request = SwapVideoRequest.newBuilder().setHash(hash)
        // Faces go in list order; an empty list sends a request with only the video hash.
        for (face in faces) {
            request.addFaceAdd(
                SwapVideoRequest.FaceVideoAdd.newBuilder()
                    .setHashOriginal(face.hash)
                    .setHashFaceAdd(face.hashFaceAdd)
            )
        }
        GrpcMethods.call(GrpcMethods.swapVideo, request.build(), token, { onSuccess(it.value) }, onFailure)
    }

    // done is false while the job runs (poll again later); once true, url is the result video.
    fun getSwapVideoStatus(
        name: String, onSuccess: (done: Boolean, url: String) -> Unit, onFailure: (Throwable) -> Unit
    ) {
        GrpcMethods.call(GrpcMethods.swapVideoStatus, StringValue.of(name), token, {
            // Only the exact text "done" counts; a missing status reads as "" and so as not done.
            onSuccess(GrpcMethods.field(it, "status") == "done", GrpcMethods.field(it, "url"))
        }, onFailure)
    }
}
