/*
 * Immutable data for one slide: an image URL plus two lines of title text.
 */
package com.lorrivio.faceswaq.scences.premium.adapter

data class SlideItem(
    val imageUrl: String,
    val title1: String,
    val title2: String
)
