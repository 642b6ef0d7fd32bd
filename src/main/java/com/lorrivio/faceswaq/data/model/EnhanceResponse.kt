package com.lorrivio.faceswaq.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of ApiService4.enhance: code 200 and the URL of the enhanced image.
 */
data class EnhanceResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("url")
    val url: String?
)
