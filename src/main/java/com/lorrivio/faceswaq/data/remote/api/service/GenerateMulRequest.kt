package com.lorrivio.faceswaq.data.remote.api.service

import com.google.gson.annotations.SerializedName

/**
 * Request body for the multi-face call: one source_image plus a list of FaceMul entries under
 * "face_image".
 */
data class GenerateMulRequest(
    @SerializedName("source_image")
    val source_image: String,
    @SerializedName("face_image")
    val face_image: ArrayList<FaceMul>
)
