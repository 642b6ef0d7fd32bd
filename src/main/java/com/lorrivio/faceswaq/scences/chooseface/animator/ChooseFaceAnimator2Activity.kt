/*
 * Replaces one named template face, taken from the "hash_face" extra, instead of letting the
 * service pick the clip's face.
 */
package com.lorrivio.faceswaq.scences.chooseface.animator

/**
 * ChooseFaceAnimatorActivity for templates that name their face: the extra "hash_face" is the
 * template face the chosen face replaces.
 */
class ChooseFaceAnimator2Activity : ChooseFaceAnimatorActivity() {
    override fun getHashOriginal(): String = intent.getStringExtra("hash_face").toString()
}
