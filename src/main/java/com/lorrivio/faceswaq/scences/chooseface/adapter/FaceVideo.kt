/*
 * Holds both image sources for one face row; urlFaceAdd can change later.
 */
package com.lorrivio.faceswaq.scences.chooseface.adapter

data class FaceVideo(
    val urlFaceOriginal: String,
    var urlFaceAdd: String
)
