/*
 * Pairs a face's hash with its url, one per DataVideoRef face.
 */
package com.lorrivio.faceswaq.scences.list_gallery.videos.model

data class FaceRef
    (
    val hash: String,
    val url: String
)
