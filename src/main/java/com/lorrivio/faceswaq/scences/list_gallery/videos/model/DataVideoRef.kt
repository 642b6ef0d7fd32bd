/*
 * A video entry keyed by hash, with gif, video and FaceRef faces.
 */
package com.lorrivio.faceswaq.scences.list_gallery.videos.model

data class DataVideoRef
    (
    val hash : String,
    val gif : String,
    val video : String,
    val faces : ArrayList<FaceRef>

)
