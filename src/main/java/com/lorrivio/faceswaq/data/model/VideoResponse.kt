package com.lorrivio.faceswaq.data.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of ApiService5.checkStatus: c 200 and d.videoFaceFusionOutput.videoUrl once the video is
 * ready (null or "" before).
 */
data class VideoResponse(
    @SerializedName("c")
    val c: Int,
    @SerializedName("d")
    val d: Data?
) {
    data class Data(
        @SerializedName("videoFaceFusionOutput")
        val videoFaceFusionOutput: Output?
    )

    data class Output(
        @SerializedName("videoUrl")
        val videoUrl: String?
    )
}
