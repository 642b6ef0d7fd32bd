/*
 * Reuses Generate2Activity and swaps only its layout through layoutId. After super.onCreate, Glide
 * loads the path2 string into imgOriginal, so a missing extra passes null to load.
 */
package com.lorrivio.faceswaq.scences.generate

import android.os.Bundle
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R

/**
 * Shows a face swap result (extra "path", a URL) above the original (extra "path2", a local file).
 * Download saves the result as Generate2Activity does and opens SavedActivity on the saved file.
 */
class GenerateActivity : Generate2Activity() {
    override val layoutId = R.layout.activity_generate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Glide.with(this)
            .load(intent.getStringExtra("path2"))
            .into(findViewById<ImageView>(R.id.imgOriginal))
    }
}
