/*
 * Gson model of the swap reply; data is nullable, so check it and code before reading jobId.
 */
package com.lorrivio.faceswaq.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of ApiService5.swapVideo: code 200 with data.jobId on success.
 */
data class SwapVideoResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: Job?
) {
    data class Job(
        @SerializedName("jobId")
        val jobId: String
    )
}
