package com.lorrivio.faceswaq.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of ApiService4.verifyIntegrity: the token sent as x-integrity-token.
 */
data class VerificationResponse(
    @SerializedName("token")
    val token: String?
)
