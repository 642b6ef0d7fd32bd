/*
 * Gson-mapped reply with a status code, a message and a nullable DataGenerateMul payload.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.google.gson.annotations.SerializedName

data class GenerateMulResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: DataGenerateMul?,
    @SerializedName("message")
    val message: String
)
