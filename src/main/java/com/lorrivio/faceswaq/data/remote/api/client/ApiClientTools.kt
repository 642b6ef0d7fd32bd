/*
 * Builds the ApiService4 Retrofit service on Constants.BASE_URL_TOOLS, with Gson bodies and an
 * OkHttp client of its own.
 */
package com.lorrivio.faceswaq.data.remote.api.client

import com.lorrivio.faceswaq.data.remote.api.service.ApiService4
import com.lorrivio.faceswaq.utils.Constants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Client of the enhance and restore tools (ApiService4). Uploads get a longer timeout.
 */
class ApiClientTools {
    fun create(): ApiService4 {
        // Only the read timeout is raised, to 60 s; connect and write keep OkHttp's 10 s defaults,
        // and each create call makes a new client.
        return Retrofit.Builder()
            .baseUrl(Constants.BASE_URL_TOOLS)
            .client(OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService4::class.java)
    }
}
