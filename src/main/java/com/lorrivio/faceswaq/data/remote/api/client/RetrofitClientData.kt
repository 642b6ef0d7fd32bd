/*
 * Process-wide ApiServiceData on Constants.BASE_URL_DATA, built on the first getInstance call.
 */
package com.lorrivio.faceswaq.data.remote.api.client

import com.lorrivio.faceswaq.data.remote.api.service.ApiServiceData
import com.lorrivio.faceswaq.utils.Constants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One shared client for the gallery, animator, video and tool lists.
 */
object RetrofitClientData {
    /**
     * lazy builds it once under a lock, so every caller shares the same Retrofit and its default
     * OkHttp client.
     */
    private val service: ApiServiceData by lazy {
        Retrofit.Builder()
            .baseUrl(Constants.BASE_URL_DATA)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiServiceData::class.java)
    }

    fun getInstance(): ApiServiceData = service
}
