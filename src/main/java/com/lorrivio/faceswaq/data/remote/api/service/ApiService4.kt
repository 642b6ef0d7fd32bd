/*
 * Declares Retrofit calls for an integrity check and for image enhance and restore uploads, all
 * passing user-agent and device-info headers per call. The enhance and restore calls also take
 * authorization, integrity-token and purchase-token headers, so callers need those values ready
 * before building the call.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.lorrivio.faceswaq.data.model.EnhanceResponse
import com.lorrivio.faceswaq.data.model.RestoreResponse
import com.lorrivio.faceswaq.data.model.VerificationResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService4 {
    /**
     * Sends payload as a single url-encoded form field; the response is decoded into
     * VerificationResponse.
     */
    @FormUrlEncoded
    @POST("integrity-service/v1/verify")
    fun verifyIntegrity(
        @Header("user-agent") userAgent: String,
        @Header("x-device-info") deviceInfo: String,
        @Field("payload") payload: String
    ): Call<VerificationResponse>

    /**
     * zoom and image go in as prebuilt parts, in that order, alongside the five headers.
     */
    @Multipart
    @POST("api/enhance/v2/pro")
    fun enhance(
        @Header("user-agent") userAgent: String,
        @Header("x-device-info") deviceInfo: String,
        @Header("authorization") authorization: String,
        @Header("x-integrity-token") integrityToken: String,
        @Header("x-purchase-token") purchaseToken: String,
        @Part zoom: MultipartBody.Part,
        @Part image: MultipartBody.Part
    ): Call<EnhanceResponse>

    @Multipart
    @POST("api/restore/v1")
    fun restoreImage(
        @Header("user-agent") userAgent: String,
        @Header("x-device-info") deviceInfo: String,
        @Header("authorization") authorization: String,
        @Header("x-integrity-token") integrityToken: String,
        @Header("x-purchase-token") purchaseToken: String,
        @Part image: MultipartBody.Part
    ): Call<RestoreResponse>
}
