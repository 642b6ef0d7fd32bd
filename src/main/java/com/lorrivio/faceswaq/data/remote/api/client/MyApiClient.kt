/*
 * Sends a local file as the raw body of an HTTP PUT and reports success as a Boolean.
 */
package com.lorrivio.faceswaq.data.remote.api.client

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Puts a file to an upload URL handed out by the gRPC service.
 */
class MyApiClient {
    /**
     * One OkHttp client per MyApiClient, reused by every upload it makes.
     */
    private val client = OkHttpClient()

    // Blocking (run it on IO). True on a 2xx answer; false on any other answer or an I/O error.
    fun uploadFile(url: String, file: File, contentType: String = "application/octet-stream"): Boolean {
        return try {
            // An unparseable contentType becomes a null media type, so the body is sent without a
            // Content-Type header.
            val request = Request.Builder()
                .url(url)
                .put(file.asRequestBody(contentType.toMediaTypeOrNull()))
                .build()
            // use closes the response whatever its status; only the status code is read.
            client.newCall(request).execute().use { it.isSuccessful }
        } catch (e: Exception) {
            false
        }
    }
}
