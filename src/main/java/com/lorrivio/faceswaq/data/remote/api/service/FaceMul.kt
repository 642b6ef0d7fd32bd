/*
 * Pairs an image url with an index; GenerateMulRequest sends a list of these.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.google.gson.annotations.SerializedName

data class FaceMul(
    @SerializedName("url")
    val url: String,
    @SerializedName("index")
    val index: Int
)
