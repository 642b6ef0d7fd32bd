/*
 * Immutable record pairing an id, name and integer type with two optional lists, each holding a
 * different animation entry class.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.animator.model

import com.lorrivio.faceswaq.scences.list_gallery.animators.model.DataAnimation
import com.lorrivio.faceswaq.scences.list_gallery.animators.model.DataAnimation2

import java.util.ArrayList

data class ItemAnimatorMain(
    val id: String,
    val name: String,
    val type: Int,
    val animators: ArrayList<DataAnimation>?,
    val animators2: ArrayList<DataAnimation2>?
)
