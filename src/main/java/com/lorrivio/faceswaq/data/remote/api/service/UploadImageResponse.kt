/*
 * Gson-mapped upload reply with a status code, a message and a nullable string payload.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.google.gson.annotations.SerializedName

data class UploadImageResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: String?,
    @SerializedName("message")
    val message: String
)
