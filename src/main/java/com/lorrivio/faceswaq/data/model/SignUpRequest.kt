package com.lorrivio.faceswaq.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of ApiService.signUpNewUser: the kind of client asking for an anonymous account.
 */
data class SignUpRequest(
    @SerializedName("clientType")
    val clientType: String
)
