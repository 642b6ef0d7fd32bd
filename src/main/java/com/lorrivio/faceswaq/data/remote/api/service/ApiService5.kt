/*
 * Declares Retrofit calls to upload a file, start a video face fusion and query its progress by
 * job ID. Every call takes the same sign, timestamp, version and userid headers, so a caller must
 * supply all four for each request.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import com.lorrivio.faceswaq.data.model.SwapVideoResponse
import com.lorrivio.faceswaq.data.model.UploadImageVideoResponse
import com.lorrivio.faceswaq.data.model.VideoResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService5 {
    @FormUrlEncoded
    @POST("style/v1/queryVideoFaceFusion")
    fun checkStatus(
        @Header("sign") sign: String,
        @Header("timestamp") timestamp: String,
        @Header("version") version: String,
        @Header("userid") userid: String,
        @Field("cp") cp:String,
        @Field("platform") platform:String,
        @Field("jobId") jobId: String,
    ): Call<VideoResponse>

    /**
     * cp and platform are fixed in the URL's query string here, while the other two methods take
     * them as form fields.
     */
    @Multipart
    @POST("file/style/multipleUpload?cp=video.face.faceswap.faceshow&platform=1")
    fun upload(
        @Header("sign") sign: String,
        @Header("timestamp") timestamp: String,
        @Header("version") version: String,
        @Header("userid") userid: String,
        @Part files: MultipartBody.Part
    ): Call<UploadImageVideoResponse>

    /**
     * imageUrls is a list, so Retrofit writes one imageUrls form field per element; an empty list
     * adds none.
     */
    @FormUrlEncoded
    @POST("style/v1/videoFaceFusion")
    fun swapVideo(
        @Header("sign") sign: String,
        @Header("timestamp") timestamp: String,
        @Header("version") version: String,
        @Header("userid") userid: String,
        @Field("cp") cp:String,
        @Field("platform") platform:String,
        @Field("projectId") projectId: String,
        @Field("modelId") modelId: String,
        @Field("templateId") templateId: String,
        @Field("imageUrls") imageUrls: List<String>,
        @Field("level") level: String
    ): Call<SwapVideoResponse>

}
