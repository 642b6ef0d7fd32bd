/*
 * Gson model of the status poll; the JSON keys are the short names c and d, mapped onto code and
 * data.
 */
package com.lorrivio.faceswaq.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of ApiService5.checkStatus: code 200 and data.videoFaceFusionOutput.videoUrl once the video
 * is ready (null or "" before).
 */
data class VideoResponse(
    @SerializedName("c")
    val code: Int,
    @SerializedName("d")
    val data: Data?
) {
    /**
     * Every level is nullable, so reaching videoUrl takes a null check at each step.
     */
    data class Data(
        @SerializedName("videoFaceFusionOutput")
        val videoFaceFusionOutput: Output?
    )

    data class Output(
        @SerializedName("videoUrl")
        val videoUrl: String?
    )
}
