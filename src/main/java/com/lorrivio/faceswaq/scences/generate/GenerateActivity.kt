package com.lorrivio.faceswaq.scences.generate

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.saved.SavedActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileOutputStream

/**
 * Shows a face swap result (extra "path", a URL) above the original (extra "path2", a local file).
 * Download saves the result into filesDir/resultgallerys and opens SavedActivity on the saved file.
 */
class GenerateActivity : BaseActivity() {
    private var mPath = ""
    private lateinit var mDialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate)
        initData()
        handleEvents()
    }

    private fun initData() {
        mPath = intent.getStringExtra("path").toString()
        mDialog = Dialog(this)
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setCancelable(false)
        // As in Generate2Activity: no caches, and a failed load is retried once.
        Glide.with(this)
            .load(mPath)
            .timeout(15000)
            .error(Glide.with(this).load(mPath).timeout(15000))
            .placeholder(R.drawable.ic_loading_image)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(findViewById<ImageView>(R.id.imgResult))
        Glide.with(this)
            .load(intent.getStringExtra("path2"))
            .into(findViewById<ImageView>(R.id.imgOriginal))
    }

    private fun handleEvents() {
        findViewById<TextView>(R.id.btnDownload).setOnClickListener {
            download()
        }
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
    }

    private fun download() {
        mDialog.show()
        CoroutineScope(Dispatchers.IO).launch {
            var saved = ""
            try {
                // get() blocks this IO thread until the full-size bitmap is decoded.
                val bitmap = Glide.with(this@GenerateActivity).asBitmap().load(mPath)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                val dir = File(filesDir, "resultgallerys")
                if (!dir.exists()) dir.mkdirs()
                val file = File(dir, "lorrivio_" + System.currentTimeMillis() + ".jpg")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                saved = file.absolutePath
                scanMedia(file)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                if (isFinishing) return@withContext
                mDialog.dismiss()
                if (saved == "") {
                    showDialogError("Download failed", "The result could not be saved.", false)
                } else {
                    val intent = Intent(this@GenerateActivity, SavedActivity::class.java)
                    intent.putExtra("path", saved)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * A public copy in Pictures is scanned so gallery apps list it; the saved file is kept even if
     * this fails.
     */
    private fun scanMedia(file: File) {
        try {
            val albumDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (!albumDir.exists()) albumDir.mkdirs()
            val output = File(albumDir, file.name)
            file.copyTo(output, overwrite = true)
            MediaScannerConnection.scanFile(this, arrayOf(output.absolutePath), arrayOf("image/jpeg"), null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::mDialog.isInitialized && mDialog.isShowing) mDialog.dismiss()
    }
}
