/*
 * Shows one saved result image, taken from the "path" extra, and offers ways to share it or open
 * it full screen. onCreate stores the path in mPath and then wires the buttons, whose handlers
 * read mPath when clicked. Each per-app button calls shareImageToApp with a package name. That
 * method checks the package is installed, then sends an ACTION_SEND intent limited to that
 * package, carrying a FileProvider URI for the file. The More button sends the same kind of intent
 * through a system chooser instead. Opening the screen also requests the Play in-app review flow.
 */
package com.lorrivio.faceswaq.scences.saved

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.extensions.showShort
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.full_image.FullImageActivity
import com.lorrivio.faceswaq.utils.TrackingEvents
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.android.synthetic.main.activity_saved.*

import java.io.File

class SavedActivity : BaseActivity() {
    /**
     * Starts empty and is filled by initData; the click handlers read it at click time.
     */
    private var mPath: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved)

        initData()

        handleEvents()
    }

    private fun handleEvents() {
        btnBack.setOnClickListener { finish() }
        btnFacebook.setOnClickListener {
            shareImageToApp("com.facebook.katana", "Facebook")
        }
        btnMessenger.setOnClickListener {
            shareImageToApp("com.facebook.orca", "Messenger")
        }
        btnWhatsapp.setOnClickListener {
            shareImageToApp("com.whatsapp", "WhatsApp")
        }
        btnX.setOnClickListener {
            shareImageToApp("com.twitter.android", "X")
        }
        btnInstagram.setOnClickListener {
            shareImageToApp("com.instagram.android", "Instagram")
        }
        btnMore.setOnClickListener {
            // share other
            TrackingEvents.photoFinishEvent("share")
            // The authority, which is the package name plus ".provider", must match a declared
            // FileProvider whose paths cover this file, or getUriForFile throws.
            val bmpUri = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".provider",
                File(mPath)
            )
            if (bmpUri != null) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
                startActivity(Intent.createChooser(shareIntent, "Share photos using"))
            } else {
                showShort("Sharing error")
            }
        }
        btnFullImage.setOnClickListener {
            val intent = Intent(this@SavedActivity, FullImageActivity::class.java)
            intent.putExtra("path", mPath)
            startActivity(intent)
        }
    }

    private fun initData() {
        mPath = intent.getStringExtra("path").toString()
        // Caching is turned off, so the image is read from the file at this path each time rather
        // than from a cached copy.
        Glide.with(this).load(mPath).placeholder(R.drawable.ic_loading_image)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(imgResult)
        try {
            val manager = ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()
            // The prompt is launched only when the asynchronous request task succeeds; an
            // unsuccessful task is ignored.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    manager.launchReviewFlow(this, reviewInfo)
                }
            }
        } catch (e: Exception) {
            // Errors thrown while creating or starting the request are printed, so the screen
            // still shows.
            e.printStackTrace()
        }
    }

    /**
     * A missing package yields false.
     */
    private fun isAppInstalled(packageApp: String): Boolean {
        return try {
            // Only whether this call succeeds matters; the flag just selects extra detail in the
            // returned PackageInfo.
            packageManager.getPackageInfo(packageApp, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun shareImageToApp(packageApp: String, nameApp: String) {
        if (isAppInstalled(packageApp)) {
            TrackingEvents.photoFinishEvent("share")
            val bmpUri = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".provider",
                File(mPath)
            )
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri)
            // Targets that app directly with no chooser. If the app has no matching handler,
            // startActivity throws and the error toast appears.
            shareIntent.setPackage(packageApp)
            try {
                startActivity(shareIntent)
            } catch (ex: Exception) {
                showShort("Sharing error")
            }
        } else {
            showShort("Application $nameApp is not installed")
        }
    }
}
