/*
 * Value holder for one Animator2Adapter row, adding hashFace to the DataAnimation fields.
 */
package com.lorrivio.faceswaq.scences.list_gallery.animators.model

data class DataAnimation2(
    val title:String,
    val hashCode: String,
    val gif: String,
    val video: String,
    val hashFace: String
)
