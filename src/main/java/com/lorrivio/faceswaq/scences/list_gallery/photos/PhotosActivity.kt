/*
 * Shows the photos of one gallery album named in the launching intent, and turns a tapped photo
 * into a file before opening a face-choosing screen. onCreate reads the intent extras, then builds
 * the adapter and a loading dialog; the adapter reports taps through onItemPhotoClick. File
 * creation runs on the IO dispatcher, and both outcomes switch to the main dispatcher to close the
 * dialog and start screens. The "single" extra decides which chooser screen receives the new
 * file's path.
 */
package com.lorrivio.faceswaq.scences.list_gallery.photos

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.chooseface.photo.ChooseFaceActivity
import com.lorrivio.faceswaq.scences.chooseface.photo.ChooseFaceSingleActivity
import com.lorrivio.faceswaq.scences.list_gallery.photos.adapter.PhotoAdapter
import com.lorrivio.faceswaq.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhotosActivity : BaseActivity(), PhotoAdapter.OnItemPhotoListener {
    private lateinit var mPhotoAdapter: PhotoAdapter
    lateinit var mDialog: Dialog
    /**
     * This default is always replaced in initData, where a missing "single" extra gives false.
     */
    var mIsSingle = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photos)
        initData()
        handleEvents()
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        mIsSingle = intent.getBooleanExtra("single", false)
        // A missing extra becomes the text "null", since toString is called on the nullable
        // result.
        val id = intent.getStringExtra("id").toString()
        val total = intent.getIntExtra("total", 0)
        val title = intent.getStringExtra("title").toString()
        findViewById<TextView>(R.id.txtTitle2).text = title
        mDialog = Dialog(this)
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Non-cancelable, so the Back key cannot close the dialog; only the success and failure
        // callbacks dismiss it.
        mDialog.setCancelable(false)
        // The activity is passed as the listener, so taps on items come back to onItemPhotoClick.
        mPhotoAdapter = PhotoAdapter(total, id, this)
        findViewById<RecyclerView>(R.id.rvPhotos).apply {
            adapter = mPhotoAdapter
        }
    }

    override fun onItemPhotoClick(path: String) {
        mDialog.show()
        // The image is loaded off the main thread; the callbacks launch on Main before touching
        // views or starting activities.
        CoroutineScope(Dispatchers.IO).launch {
            Utils.loadImageAndCreateFile(this@PhotosActivity, path, {
                // Success: open the face chooser with the created file
                CoroutineScope(Dispatchers.Main).launch {
                    // it is the value handed to the success callback, passed on under the "path"
                    // key.
                    if (!mIsSingle) {
                        mDialog.dismiss()
                        val intent = Intent(this@PhotosActivity, ChooseFaceActivity::class.java).apply {
                            putExtra("path", it)
                        }
                        startActivity(intent)
                    } else {
                        mDialog.dismiss()
                        val intent = Intent(this@PhotosActivity, ChooseFaceSingleActivity::class.java).apply {
                            putExtra("path", it)
                        }
                        startActivity(intent)
                    }
                }
            }, {
                // Failure: hide the loading dialog and report the error
                CoroutineScope(Dispatchers.Main).launch {
                    if (mDialog.isShowing) {
                        mDialog.dismiss()
                    }
                    showDialogError("File Upload Failed", "Something went wrong while uploading your file.")
                }
            })
        }
    }
}
