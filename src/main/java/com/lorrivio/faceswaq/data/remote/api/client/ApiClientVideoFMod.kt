/*
 * Builds the ApiService5 Retrofit service on Constants.BASE_URL_FMOD, with Gson bodies and an
 * OkHttp client of its own.
 */
package com.lorrivio.faceswaq.data.remote.api.client

import com.lorrivio.faceswaq.data.remote.api.service.ApiService5
import com.lorrivio.faceswaq.utils.Constants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Client of the FMod video service. Uploads get a longer timeout.
 */
class ApiClientVideoFMod {
    fun create(): ApiService5 {
        // Only the read timeout is raised, to 60 s; connect and write keep OkHttp's 10 s defaults,
        // and every create call builds a new client.
        return Retrofit.Builder()
            .baseUrl(Constants.BASE_URL_FMOD)
            .client(OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService5::class.java)
    }
}
