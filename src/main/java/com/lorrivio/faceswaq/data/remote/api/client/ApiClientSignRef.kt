/*
 * Builds a Retrofit ApiService on Constants.BASE_URL_SIGN_UP, with Gson bodies and the default
 * OkHttp client.
 */
package com.lorrivio.faceswaq.data.remote.api.client

import com.lorrivio.faceswaq.data.remote.api.service.ApiService
import com.lorrivio.faceswaq.utils.Constants
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Client of the sign-up service.
 */
class ApiClientSignRef {
    /**
     * Each call builds a fresh Retrofit instance, so keeping the returned service avoids
     * rebuilding it.
     */
    fun create(): ApiService {
        return Retrofit.Builder()
            .baseUrl(Constants.BASE_URL_SIGN_UP)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
