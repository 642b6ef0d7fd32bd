/*
 * Gson-mapped reply with a status code, a message and a nullable DataGenerate payload.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.google.gson.annotations.SerializedName

data class GenerateResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: DataGenerate?,
    @SerializedName("message")
    val message: String
)
