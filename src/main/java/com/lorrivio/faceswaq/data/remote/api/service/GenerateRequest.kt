/*
 * Request body pairing one source_image string with one face_image string, both serialized under
 * their own names.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.google.gson.annotations.SerializedName

data class GenerateRequest(
    @SerializedName("source_image")
    val source_image: String,
    @SerializedName("face_image")
    val face_image: String
)
