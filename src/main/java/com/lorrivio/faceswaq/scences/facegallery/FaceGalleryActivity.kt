/*
 * Keeps mGallerys, the list of paths shared with FaceGalleryAdapter, in step with the gallery
 * folder. Camera shots are moved in, picked photos are copied in, and deletions remove both the
 * entry and the file. New faces go to index 0, which matches the newest-first order read at start.
 * Edit mode is mirrored into the adapter and blocks selection, and camera and photo results return
 * under request codes 11 and 12.
 */
package com.lorrivio.faceswaq.scences.facegallery

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.data.source.local.sharepref.SharedPrefsImpl
import com.lorrivio.faceswaq.extensions.showShort
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.facegallery.adapter.FaceGalleryAdapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

/**
 * Lists the saved faces (files in filesDir/facegallerys, newest first) after the camera and photos
 * cells. Tapping a face stores its path in SharedPrefsImpl and returns RESULT_OK; callers read the
 * path from there, not from the Intent.
 */
class FaceGalleryActivity : BaseActivity(), FaceGalleryAdapter.OnItemFaceGalleryListener {
    private lateinit var mSharedPrefsImpl: SharedPrefsImpl
    private lateinit var mFaceGalleryAdapter: FaceGalleryAdapter
    /**
     * Absolute paths; the adapter holds this same list, so every change must be followed by
     * notifyDataSetChanged.
     */
    private val mGallerys = ArrayList<String>()
    private var mIsEdit = false
    /**
     * The file the camera was told to write; onActivityResult reads it instead of the returned
     * Intent.
     */
    private var mCameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_gallery)
        initData()
        handleEvents()
    }

    private fun initData() {
        mSharedPrefsImpl = SharedPrefsImpl(this)
        // listFiles gives null while the folder does not exist yet, and the ?. chain then adds
        // nothing.
        faceDir().listFiles()?.sortedByDescending { it.lastModified() }?.forEach {
            mGallerys.add(it.absolutePath)
        }
        mFaceGalleryAdapter =
            FaceGalleryAdapter(this, mGallerys, mSharedPrefsImpl.getPathSelected(), mIsEdit, this)
        findViewById<RecyclerView>(R.id.rvGallery).adapter = mFaceGalleryAdapter
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.btnEdit).setOnClickListener {
            mIsEdit = !mIsEdit
            findViewById<TextView>(R.id.btnEdit).text =
                getString(if (mIsEdit) R.string.photo_done else R.string.photo_edit)
            mFaceGalleryAdapter.isEdit = mIsEdit
            mFaceGalleryAdapter.notifyDataSetChanged()
        }
    }

    override fun onItemClick(position: Int) {
        // In edit mode a tap selects nothing; only the delete buttons act.
        if (mIsEdit) return
        mSharedPrefsImpl.setPathSelected(mGallerys[position])
        setResult(RESULT_OK)
        finish()
    }

    override fun onDeleteClick(position: Int) {
        // removeAt returns the path, so the file and the stored selection can be handled after the
        // entry is gone.
        val path = mGallerys.removeAt(position)
        File(path).delete()
        // A deleted face can no longer be the selected one.
        if (path == mSharedPrefsImpl.getPathSelected()) {
            mSharedPrefsImpl.setPathSelected("")
            mFaceGalleryAdapter.pathSelected = ""
        }
        mFaceGalleryAdapter.notifyDataSetChanged()
    }

    override fun onPhotoClick() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        // The request code must match the check in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 12)
    }

    override fun onCameraClick() {
        // The camera writes the full-size picture into the cache folder (shared through the
        // FileProvider); onActivityResult moves it into the gallery folder.
        val file = File(cacheDir, "camera_" + System.currentTimeMillis() + ".jpg")
        try {
            // getUriForFile throws when the file lies outside the provider's configured paths, and
            // startActivityForResult throws when no camera app exists; the catch reports both as
            // no camera.
            val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // Set just before launching so onActivityResult checks this exact file.
            mCameraFile = file
            startActivityForResult(intent, 11)
        } catch (e: Exception) {
            e.printStackTrace()
            showShort("No camera available")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11) {
            val file = mCameraFile ?: return
            val face = newFaceFile()
            // The rename is tried only if the user confirmed and the camera wrote bytes; a
            // cancelled or empty shot, or a failed rename, deletes the cache file.
            if (resultCode == RESULT_OK && file.length() > 0 && file.renameTo(face)) {
                addFace(face.absolutePath)
            } else {
                file.delete()
            }
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            // The picked content is copied into the gallery folder, so the face stays a file of
            // its own.
            data?.data?.let { copyPhoto(it) }
        }
    }

    private fun copyPhoto(uri: Uri) {
        CoroutineScope(Dispatchers.IO).launch {
            val file = newFaceFile()
            // copyTo returns the byte count, and a null stream is counted as 0L; an empty picture
            // gives 0L, so the new file is deleted.
            val copied = try {
                (contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                } ?: 0L) > 0L
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // Back on Main before touching mGallerys and the adapter.
            withContext(Dispatchers.Main) {
                if (copied) {
                    addFace(file.absolutePath)
                } else {
                    file.delete()
                    showShort("This photo could not be added")
                }
            }
        }
    }

    private fun addFace(path: String) {
        mGallerys.add(0, path)
        mFaceGalleryAdapter.notifyDataSetChanged()
    }

    private fun faceDir() = File(filesDir, "facegallerys")

    /**
     * Creates the folder on first use; only a path is returned, and the file appears when
     * something writes or renames into it.
     */
    private fun newFaceFile(): File {
        val dir = faceDir()
        if (!dir.exists()) dir.mkdirs()
        return File(dir, "face_" + System.currentTimeMillis() + ".jpg")
    }
}
