package com.lorrivio.faceswaq.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of ApiService.signUpNewUserRevi; like SignUpRequest, and it also asks for the id token.
 */
data class SignUpReviveRequest(
    @SerializedName("clientType")
    val clientType: String,
    @SerializedName("returnSecureToken")
    val returnSecureToken: Boolean
)
