package com.lorrivio.faceswaq.data.model

import com.google.gson.annotations.SerializedName

/**
 * The id token is traded for a gRPC token in the login step; null when the reply has none.
 */
data class SignUpResponse(
    @SerializedName("idToken")
    val idToken: String?
)
