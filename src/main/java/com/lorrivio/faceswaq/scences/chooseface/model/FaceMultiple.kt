/*
 * Mutable holder pairing an image Rect with a face URL and optional path.
 */
package com.lorrivio.faceswaq.scences.chooseface.model

import android.graphics.Rect

data class FaceMultiple(var rectImage: Rect, var urlFace: String, var path: String?)
