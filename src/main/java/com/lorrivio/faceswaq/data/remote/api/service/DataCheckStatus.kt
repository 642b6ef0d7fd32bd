/*
 * Task progress fields from the status reply; result_image is nullable, so callers must check it
 * before use.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.google.gson.annotations.SerializedName

data class DataCheckStatus(
    @SerializedName("queue_len")
    val queue_len: Int,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("result_image")
    val result_image: String?,
    @SerializedName("status")
    val status: Int
)
