/*
 * Gson-mapped reply carrying a status code, a message and a nullable list of integer arrays.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.google.gson.annotations.SerializedName

data class ExtractFaceResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: ArrayList<Array<Int>>?,
    @SerializedName("message")
    val message: String
)
