/*
 * Wraps the ReviService calls. The image and audio upload slots share one helper that maps the
 * Struct reply to url and hash. Both swap builders send a SwapImageRequest through the same
 * swapImage method; they differ in which repeated list gets the single FaceAnimator entry and in
 * what hash holds. Jobs are then polled by name with getSwapImageStatus until done, and every call
 * carries the instance's bearer token.
 */
package com.lorrivio.faceswaq.data.remote.grpc

import android.content.Context
import com.google.protobuf.Empty
import com.google.protobuf.StringValue
import com.google.protobuf.Struct
import com.lorrivio.faceswaq.SwapImageRequest
import io.grpc.MethodDescriptor

/**
 * The animator service: upload slots for images and audio, the singing-photo swap, the animator
 * template swap and their status. Every call blocks (run it on IO) and answers through exactly one
 * handler on the calling thread.
 */
class GrpcReviClient(@Suppress("UNUSED_PARAMETER") context: Context, private val token: String) {

    fun getUploadURL(onSuccess: (url: String, hash: String) -> Unit, onFailure: (Throwable) -> Unit) {
        uploadUrl(GrpcMethods.reviUploadUrl, onSuccess, onFailure)
    }

    fun getUploadAudioURL(onSuccess: (url: String, hash: String) -> Unit, onFailure: (Throwable) -> Unit) {
        uploadUrl(GrpcMethods.reviUploadAudioUrl, onSuccess, onFailure)
    }

    /**
     * The two upload-slot calls differ only in the descriptor; a missing url or hash reaches
     * onSuccess as "".
     */
    private fun uploadUrl(
        method: MethodDescriptor<Empty, Struct>,
        onSuccess: (String, String) -> Unit, onFailure: (Throwable) -> Unit
    ) {
        GrpcMethods.call(method, Empty.getDefaultInstance(), token, {
            onSuccess(GrpcMethods.field(it, "url"), GrpcMethods.field(it, "hash"))
        }, onFailure)
    }

    // Singing photo: the uploaded photo's face sings the uploaded audio. onSuccess gets the job name.
    fun swapAnimatorAdd(
        hashImageOriginal: String, hashImageFace: String, hashAudio: String,
        onSuccess: (name: String) -> Unit, onFailure: (Throwable) -> Unit
    ) {
        // Here hash holds the audio hash, and the photo pair goes in the faceAnimatorAdd list.
        val request = SwapImageRequest.newBuilder()
            .setHash(hashAudio)
            .addFaceAnimatorAdd(
                SwapImageRequest.FaceAnimator.newBuilder()
                    .setHashOriginal(hashImageOriginal)
                    .setHashFaceAdd(hashImageFace)
            )
        GrpcMethods.call(GrpcMethods.swapImage, request.build(), token, { onSuccess(it.value) }, onFailure)
    }

    // Animator template hash; hashOriginal is the template's face ("" when the template has one face).
    fun swapAnimator(
        hash: String, hashOriginal: String, hashFaceAdd: String,
        onSuccess: (name: String) -> Unit, onFailure: (Throwable) -> Unit
    ) {
        // Here hash is the template, and the pair goes in the faceAnimator list, not
        // faceAnimatorAdd.
        val request = SwapImageRequest.newBuilder()
            .setHash(hash)
            .addFaceAnimator(
                SwapImageRequest.FaceAnimator.newBuilder()
                    .setHashOriginal(hashOriginal)
                    .setHashFaceAdd(hashFaceAdd)
            )
        GrpcMethods.call(GrpcMethods.swapImage, request.build(), token, { onSuccess(it.value) }, onFailure)
    }

    // done is false while the job runs (poll again later); once true, url is the result.
    fun getSwapImageStatus(
        name: String, onSuccess: (done: Boolean, url: String) -> Unit, onFailure: (Throwable) -> Unit
    ) {
        GrpcMethods.call(GrpcMethods.swapImageStatus, StringValue.of(name), token, {
            // Only the exact text "done" marks the job finished; an absent status or url reads as
            // "".
            onSuccess(GrpcMethods.field(it, "status") == "done", GrpcMethods.field(it, "url"))
        }, onFailure)
    }
}
