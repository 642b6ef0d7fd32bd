package com.lorrivio.faceswaq.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of ApiService2.checkStatus: success false means not ready yet; data is the result URL.
 */
data class StatusResponse2(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: String
)
