package com.lorrivio.faceswaq.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of ApiService4.restoreImage: code 200 and the URL of the restored image.
 */
data class RestoreResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("url")
    val url: String?
)
