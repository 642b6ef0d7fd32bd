/*
 * Declares two Retrofit calls that post a sign-up request to the same relyingparty/signupNewUser
 * endpoint. They differ only in body type, and each adds the key as a query parameter and decodes
 * a SignUpResponse.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.lorrivio.faceswaq.data.model.SignUpRequest
import com.lorrivio.faceswaq.data.model.SignUpResponse
import com.lorrivio.faceswaq.data.model.SignUpReviveRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @POST("relyingparty/signupNewUser")
    fun signUpNewUser(
        @Body request: SignUpRequest,
        @Query("key") apiKey: String
    ): Call<SignUpResponse>
    @POST("relyingparty/signupNewUser")
    fun signUpNewUserRevi(
        @Body request: SignUpReviveRequest,
        @Query("key") apiKey: String
    ): Call<SignUpResponse>
}
