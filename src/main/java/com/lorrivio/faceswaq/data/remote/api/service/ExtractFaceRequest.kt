/*
 * Gson maps this request body's single url property to the JSON key "img_url".
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.google.gson.annotations.SerializedName

data class ExtractFaceRequest(
    @SerializedName("img_url")
    val url: String
)
