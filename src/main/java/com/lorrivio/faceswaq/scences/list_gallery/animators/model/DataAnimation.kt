/*
 * Value holder for one AnimatorAdapter row; its gif is loaded by Glide.
 */
package com.lorrivio.faceswaq.scences.list_gallery.animators.model

data class DataAnimation(
    val video: String,
    val hashCode: String,
    val gif: String,
    val title:String
)
