/*
 * Data class pairing a hash and original image string with mutable added-face fields.
 */
package com.lorrivio.faceswaq.scences.chooseface.model

data class Face(val hash: String, val imageOriginal: String, var imageAddFace: String, var hashFaceAdd: String)
