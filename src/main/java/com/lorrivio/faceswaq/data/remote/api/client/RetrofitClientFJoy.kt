/*
 * Process-wide ApiService2 on Constants.BASE_URL_FJOY, created lazily with Gson bodies.
 */
package com.lorrivio.faceswaq.data.remote.api.client

import com.lorrivio.faceswaq.data.remote.api.service.ApiService2
import com.lorrivio.faceswaq.utils.Constants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * One shared client for the FJoy service (form and multipart calls). Uploads get a longer timeout.
 */
object RetrofitClientFJoy {
    /**
     * Built once on first use under lazy's lock; the 60 s read timeout then holds for every call
     * made through the shared instance.
     */
    private val service: ApiService2 by lazy {
        Retrofit.Builder()
            .baseUrl(Constants.BASE_URL_FJOY)
            .client(OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService2::class.java)
    }

    fun getInstance(): ApiService2 = service
}
