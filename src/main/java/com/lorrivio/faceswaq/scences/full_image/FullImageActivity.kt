/*
 * Shows the image named by the "path" extra in a zoomable PhotoView, which zooms from 1x to 10x
 * with a middle step of 5x, and closes when the image is tapped.
 */
package com.lorrivio.faceswaq.scences.full_image

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.github.chrisbanes.photoview.PhotoView

class FullImageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_image)
        val path=intent.getStringExtra("path")
        Glide.with(this)
            .load(path)
            .into(findViewById<PhotoView>(R.id.photoView))

        // PhotoView requires minimum < medium < maximum each time one of these is set, so the
        // maximum is raised before the medium.
        findViewById<PhotoView>(R.id.photoView).maximumScale = 10f
        findViewById<PhotoView>(R.id.photoView).mediumScale = 5f
        findViewById<PhotoView>(R.id.photoView).minimumScale = 1f

        findViewById<PhotoView>(R.id.photoView).setOnClickListener {
            finish()
        }
    }
}
