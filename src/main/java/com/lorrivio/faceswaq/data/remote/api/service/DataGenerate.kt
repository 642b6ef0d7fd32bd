/*
 * Generation reply fields for one face; task_id uses the same JSON name that CheckStatusRequest
 * sends when polling.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.google.gson.annotations.SerializedName

data class DataGenerate(
    @SerializedName("face_image")
    val face_image: String,
    @SerializedName("queue_len")
    val queue_len: Int,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("source_image")
    val source_image: String,
    @SerializedName("task_id")
    val task_id: String
)
