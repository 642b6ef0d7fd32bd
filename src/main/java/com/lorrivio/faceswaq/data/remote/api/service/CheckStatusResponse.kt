/*
 * Status reply; data is nullable, so a reply may carry only code and message.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.google.gson.annotations.SerializedName

data class CheckStatusResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: DataCheckStatus?,
    @SerializedName("message")
    val message: String
)
