package com.lorrivio.faceswaq.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of ApiService2.getID: data is the id, currentTime the server time in milliseconds.
 */
data class IDResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: String?,
    @SerializedName("currentTime")
    val currentTime: Long
)
