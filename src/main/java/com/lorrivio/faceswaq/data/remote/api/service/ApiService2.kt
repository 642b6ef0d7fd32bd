/*
 * Declares Retrofit calls for face-swap picture, video and cartoon uploads, a form post that
 * fetches an ID, and a status check keyed by a path value. The upload methods take prebuilt
 * multipart parts and all return UploadResponse2. Each method only builds a Call, so nothing is
 * sent until the caller executes or enqueues it.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.lorrivio.faceswaq.data.model.IDResponse
import com.lorrivio.faceswaq.data.model.StatusResponse2
import com.lorrivio.faceswaq.data.model.UploadResponse2
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ApiService2 {
    /**
     * The leading slash makes this path absolute, so it replaces any path segment of the base URL,
     * unlike the relative paths of the other methods; data is URL-encoded into the segment.
     */
    @POST("/v4/downLoad/{data}")
    fun checkStatus(@Path("data") data: String): Call<StatusResponse2>

    /**
     * Each unnamed part must already carry its own form name, and parts go into the body in
     * parameter order.
     */
    @Multipart
    @POST("v3/changeFaceVideo")
    fun uploadVideo(
        @Part imageFileName: MultipartBody.Part,
        @Part imageFile: MultipartBody.Part,
        @Part sign: MultipartBody.Part,
        @Part decrypt: MultipartBody.Part,
    ): Call<UploadResponse2>

    @Multipart
    @POST("v1/animeAvatar")
    fun uploadCartoon(
        @Part appVersion: MultipartBody.Part,
        @Part appTime: MultipartBody.Part,
        @Part pkgName: MultipartBody.Part,
        @Part channelName: MultipartBody.Part,
        @Part lang: MultipartBody.Part,
        @Part version: MultipartBody.Part,
        @Part imageFileName: MultipartBody.Part,
        @Part head_img: MultipartBody.Part,
        @Part decrypt: MultipartBody.Part,
        @Part sign: MultipartBody.Part,
        @Part mattingType: MultipartBody.Part,
    ): Call<UploadResponse2>

    @FormUrlEncoded
    @POST("v4/getUuid/")
    fun getID(
        @Field ("appVersion") appVersion: String,
        @Field ("appTime") appTime: String,
        @Field ("pkgName") pkgName: String,
        @Field ("channelName") channelName: String,
        @Field ("lang") lang: String,
        @Field ("version") version: String,
    ): Call<IDResponse>

    @Multipart
    @POST("v3/changeFacePic")
    fun upload(
        @Part appVersion: MultipartBody.Part,
        @Part appTime: MultipartBody.Part,
        @Part pkgName: MultipartBody.Part,
        @Part channelName: MultipartBody.Part,
        @Part lang: MultipartBody.Part,
        @Part version: MultipartBody.Part,
        @Part imageFileName: MultipartBody.Part,
        @Part imageFile: MultipartBody.Part,
        @Part decrypt: MultipartBody.Part,
        @Part sign: MultipartBody.Part,
        @Part modelFileName: MultipartBody.Part,
        @Part modelFile: MultipartBody.Part,
    ): Call<UploadResponse2>
}
