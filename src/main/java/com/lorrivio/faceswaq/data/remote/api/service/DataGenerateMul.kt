/*
 * Multi-face variant of the generation reply: face_image is a list of FaceMul entries instead of
 * one string, and the other fields match DataGenerate.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.google.gson.annotations.SerializedName

data class DataGenerateMul(
    @SerializedName("face_image")
    val face_image: ArrayList<FaceMul>,
    @SerializedName("queue_len")
    val queue_len: Int,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("source_image")
    val source_image: String,
    @SerializedName("task_id")
    val task_id: String,
)
