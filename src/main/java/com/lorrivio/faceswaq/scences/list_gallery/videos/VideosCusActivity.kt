/*
 * Lists the videos of one album named by the intent extras and, when one is tapped, downloads it
 * into the app's cache behind a non-cancelable loading dialog. On success it opens the
 * face-choosing screen with the result as the "path" extra; on failure it dismisses the dialog and
 * shows an error. onCreate runs initData before any click can arrive, because the adapter and
 * dialog are lateinit.
 */
package com.lorrivio.faceswaq.scences.list_gallery.videos

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.chooseface.video.ChooseFaceVideoCusActivity
import com.lorrivio.faceswaq.scences.list_gallery.videos.adapter.VideoCusAdapter
import com.lorrivio.faceswaq.utils.Utils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideosCusActivity : BaseActivity(), VideoCusAdapter.OnItemVideoListener {

    private lateinit var mVideoAdapter: VideoCusAdapter
    lateinit var mDialog: Dialog
    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        // A missing extra gives null, and toString() turns that into the text "null" instead of
        // failing.
        val title = intent.getStringExtra("title").toString()
        findViewById<TextView>(R.id.txtTitle).text = title

        val id = intent.getStringExtra("id").toString()
        // Defaults to 0 when the extra is absent.
        val total = intent.getIntExtra("total",0)
        mVideoAdapter = VideoCusAdapter(total,id, this)

        findViewById<RecyclerView>(R.id.rvVideos).adapter = mVideoAdapter

        mDialog = Dialog(this)
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setCancelable(false)
    }

    internal fun uploadError() {
            // Hops to Main so the dialog and error UI are touched on the main thread, whichever
            // thread calls this.
            CoroutineScope(Dispatchers.Main).launch{
                if(mDialog.isShowing){
                    mDialog.dismiss()
                }
                showDialogError("File Download Failed", "Something went wrong while downloading your file.")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videos)
        initData()
        handleEvents()
    }

    override fun onItemVideoClick(path: String) {
        mDialog.show()
        // The download runs on the IO dispatcher to keep it off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            Utils.downloadVideoToBuffer(
                path,
                File(cacheDir, "temp.mp4"),
                {
                    // The success callback returns to Main before dismissing the dialog and
                    // starting the next screen.
                    CoroutineScope(Dispatchers.Main).launch {
                        mDialog.dismiss()
                        val intent = Intent(this@VideosCusActivity, ChooseFaceVideoCusActivity::class.java)
                        intent.putExtra("path", it)
                        startActivity(intent)
                    }
                },
                {
                    uploadError()
                }
            )
        }
    }

}
