/*
 * Builds the ApiServiceFaceSwap2 Retrofit service on Constants.BASE_URL_FACE_SWAP2, with Gson
 * bodies and an OkHttp client of its own.
 */
package com.lorrivio.faceswaq.data.remote.api.client

import com.lorrivio.faceswaq.data.remote.api.service.ApiServiceFaceSwap2
import com.lorrivio.faceswaq.utils.Constants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Client of the FaceSwap2 service (JSON and multipart). Uploads get a longer timeout.
 */
class ApiFaceSwapClient2 {
    fun create(): ApiServiceFaceSwap2 {
        // Only the read timeout is raised, to 60 s; connect and write keep OkHttp's 10 s defaults,
        // and every create call builds a new client and Retrofit.
        return Retrofit.Builder()
            .baseUrl(Constants.BASE_URL_FACE_SWAP2)
            .client(OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiServiceFaceSwap2::class.java)
    }
}
