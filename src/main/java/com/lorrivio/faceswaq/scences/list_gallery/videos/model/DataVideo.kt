/*
 * Holds a video entry's model, project and template ids, gif, video and faces.
 */
package com.lorrivio.faceswaq.scences.list_gallery.videos.model

data class DataVideo
    (
    val modelId: String,
    val projectId: String,
    val templateId: String,
    val gif: String,
    val video: String,
    var faces: Array<String>

)
