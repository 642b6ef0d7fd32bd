package com.lorrivio.faceswaq.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of ApiService5.upload: code 200 and the URLs of the uploaded files.
 */
data class UploadImageVideoResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("urls")
    val urls: List<String>
)
