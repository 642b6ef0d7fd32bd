/*
 * Shows a swipeable set of generated baby images from the shared babyList and saves the one on
 * screen. initData fills a ViewPager2 through SlideBabyAdapter, links tab indicators and prepares
 * the loading dialog; if no list was set, it shows an error instead. The download button takes the
 * current page's entry as mPath and runs SaveImageTask. The task decodes the full-size bitmap off
 * the main thread, writes it as a JPEG in app storage, copies it to the public Pictures folder and
 * opens SavedActivity with the local path. This screen stays open throughout.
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
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.generate.adapter.SlideBabyAdapter
import com.lorrivio.faceswaq.scences.saved.SavedActivity
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

class GenerateBabyActivity : BaseActivity() {
    private var mPath = ""
    private lateinit var mDialog: Dialog
    companion object{
        /**
         * initData reads this list once when the activity is created, and onDestroy clears it
         * unless the screen is being recreated. It must be set before the activity starts.
         */
        var babyList:ArrayList<String>?=null
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_baby)
        initData()
        handleEvents()
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.btnDownload).setOnClickListener {
            babyList?.let {
                // currentItem is read at click time, so each click saves the page then shown; for
                // example, being on the second of three pages gives index 1 and the second entry.
                mPath=it[findViewById<ViewPager2>(R.id.viewPager).currentItem]
                SaveImageTask(this).execute(mPath)
            }
        }
    }

    private fun initData() {
        try {
            babyList?.let {
                val adapter = SlideBabyAdapter(it)
                findViewById<ViewPager2>(R.id.viewPager).adapter = adapter

                // The empty lambda gives the tabs no text, while attach creates one tab per
                // adapter page and keeps the selected tab in step with swipes.
                TabLayoutMediator(findViewById(R.id.tabLayout), findViewById(R.id.viewPager)) { tab, position ->
                }.attach()
                findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                    }

                })

                // mDialog is set only on this branch. The download handler likewise starts a task
                // only while babyList is non-null.
                mDialog = Dialog(this)
                mDialog.setContentView(R.layout.dialog_loading)
                mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                mDialog.setCancelable(false)
            }?:kotlin.run {
                // Launching on Dispatchers.Main posts the error dialog to run after the current
                // onCreate call returns, not inside it.
                CoroutineScope(Dispatchers.Main).launch {
                    showDialogError("Create failure", "Please try again later")
                }
            }

        } catch (e: Exception) {
            // Any exception while building the pager or dialog is caught here and only logged.
            Log.d("999999999999999", "error=${e.message}")
        }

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
                // The name carries the millisecond clock, as in lorrivio_<millis>.jpg, so saves in
                // different milliseconds do not share a file.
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
                // mPath now points at the local copy, and onPostExecute hands that path to
                // SavedActivity.
                mPath = file.absolutePath
                saved = true
                // Any exception in this block is only logged; onPostExecute opens the saved
                // screen only once the file above is written.
                scanMedia(contextRef.get()!!, file)

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Runs on the main thread before doInBackground, so the non-cancelable dialog covers the
         * whole download.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            mDialog.show()
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            try {
                // Once finish() has run, neither the dialog nor the next screen is touched.
                if (!isFinishing) {
                    mDialog.dismiss()
                    if (!saved) {
                        showDialogError("File Download Failed", "Something went wrong while downloading your file.", false)
                        return
                    }

                    val intent = Intent(this@GenerateBabyActivity, SavedActivity::class.java)
                    intent.putExtra("path", mPath)
                    // The activity is not finished here, so going back from SavedActivity returns
                    // to the pager, where another page can be saved.
                    startActivity(intent)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Copies the saved file into the public Pictures folder under the same name, replacing any
     * file already there. It then asks the media scanner to index the copy as image/jpeg so
     * gallery apps list it; no completion callback is given.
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

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared list means a later launch without a new list shows the error dialog;
        // a screen recreated after a configuration change keeps it.
        if (!isChangingConfigurations) babyList=null
    }
}
