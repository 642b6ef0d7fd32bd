package com.lorrivio.faceswaq.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of the ApiService2 uploads: data is the task id polled with checkStatus.
 */
data class UploadResponse2(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: String
)
