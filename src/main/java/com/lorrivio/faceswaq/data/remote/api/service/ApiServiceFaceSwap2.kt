/*
 * Declares the face-swap calls: upload an image, extract faces, start a single or multi-face
 * generation, and poll status with a task ID. The JSON calls send their request object as the body
 * with a fixed application/json header, and the upload sends one prebuilt multipart part. Each
 * returns a Call that runs only when executed or enqueued.
 */
package com.lorrivio.faceswaq.data.remote.api.service

import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiServiceFaceSwap2 {
    @Headers("Content-Type: application/json")
    @POST("api/extract_face")
    fun extractFace(
        @Body request: ExtractFaceRequest
    ): Call<ExtractFaceResponse>
    @POST("api/upload_img")
    @Multipart
    fun upload(
        @Part file: MultipartBody.Part
    ): Call<UploadImageResponse>
    @Headers("Content-Type: application/json")
    @POST("api/generate_multi_face")
    fun generateMultiFace(
        @Body request: GenerateMulRequest
    ): Call<GenerateMulResponse>
    @Headers("Content-Type: application/json")
    @POST("api/generate_face")
    fun generate(
        @Body request: GenerateRequest
    ): Call<GenerateResponse>
    @Headers("Content-Type: application/json")
    @POST("api/check_status")
    fun checkStatus(
        @Body request: CheckStatusRequest
    ): Call<CheckStatusResponse>

}
