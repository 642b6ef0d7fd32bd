/*
 * Shows one generated result image from the "path" extra and lets the user save it. The download
 * button runs SaveImageTask. The task shows a loading dialog, decodes the full-size bitmap off the
 * main thread, and writes it as a JPEG in app storage. It then copies the file to the public
 * Pictures folder and opens SavedActivity with the local path. mPath is shared state: it holds the
 * source path until a save succeeds, and the written file's path after that.
 */
package com.lorrivio.faceswaq.scences.generate

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.AsyncTask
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
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

open class Generate2Activity : BaseActivity() {
    private var mPath = ""
    private lateinit var mDialog: Dialog
    /**
     * Subclasses may override this to use another layout, but it must still hold views with the
     * ids btnDownload, btnBack and imgResult.
     */
    protected open val layoutId = R.layout.activity_generate2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        initData()
        handleEvents()
    }

    private fun handleEvents() {
        findViewById<TextView>(R.id.btnDownload).setOnClickListener {
            SaveImageTask(this).execute(mPath)
        }
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        // A missing extra becomes the text "null" through toString, so mPath is never a null
        // reference.
        mPath = intent.getStringExtra("path").toString()
        mDialog = Dialog(this)
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setCancelable(false)
        // If the first load fails or passes its 15000 ms timeout, Glide runs the error request,
        // which tries the same path once more. Both caches are off, so each visit fetches the
        // image again.
        Glide.with(this)
            .load(mPath)
            .timeout(15000)
            .error(Glide.with(this).load(mPath).timeout(15000))
            .placeholder(R.drawable.ic_loading_image)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(findViewById<ImageView>(R.id.imgResult))
    }

    inner class SaveImageTask(context: Context) : AsyncTask<String, Void, Void>() {
        private val contextRef: WeakReference<Context> = WeakReference(context)
        private var saved = false
        override fun doInBackground(vararg urls: String?): Void? {
            try {
                val bitmap = if (!urls[0].isNullOrBlank()) {
                    urls[0]?.let {
                        // get() blocks until the full-size bitmap is decoded, so this call must
                        // stay in doInBackground.
                        Glide.with(contextRef.get()!!).asBitmap().load(it)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                    }
                } else {
                    null
                }
                val path = contextRef.get()?.filesDir
                val dir = File(path, "resultgallerys")
                if (!dir.exists()) dir.mkdirs()
                // The name carries the millisecond clock, as in lorrivio_<millis>.jpg, so saves
                // made in different milliseconds get different files.
                val file =
                    File(
                        dir,
                        "lorrivio_" + System.currentTimeMillis() + ".jpg"
                    )
                val fOut = FileOutputStream(file)

                bitmap?.compress(
                    Bitmap.CompressFormat.JPEG, 100, fOut
                )
                fOut.close()
                mPath = file.absolutePath
                saved = true
                // Any exception in this block is only logged; onPostExecute passes mPath on only
                // once the file above is written.
                scanMedia(contextRef.get()!!, file)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        override fun onPreExecute() {
            super.onPreExecute()
            mDialog.show()
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            try {
                // Once finish() has run, for example after the back button, neither the dialog nor
                // the next screen is touched.
                if (!isFinishing) {
                    mDialog.dismiss()
                    if (!saved) {
                        showDialogError("File Download Failed", "Something went wrong while downloading your file.", false)
                        return
                    }

                    val intent = Intent(this@Generate2Activity, SavedActivity::class.java)
                    intent.putExtra("path", mPath)
                    startActivity(intent)
                    // This screen closes after the handoff, so going back from SavedActivity skips
                    // it.
                    finish()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Copies the saved file into the public Pictures folder under the same name, replacing any
     * file already there. It then asks the media scanner to index the copy as image/jpeg so
     * gallery apps list it; the null callback means no completion is reported.
     */
    private fun scanMedia(context: Context, file: File) {
        val albumDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )
        if (!albumDir.exists()) {
            albumDir.mkdirs()
        }
        val output: File = File(albumDir, file.name)
        file.copyTo(output, overwrite = true)
        MediaScannerConnection.scanFile(context, arrayOf(output.absolutePath), arrayOf("image/jpeg"), null)

    }
}
