/*
 * Lists the result files and opens or deletes them. initData reads the folder once, newest first,
 * into mGallerys. The adapter gets that same list, so removals made here are what the adapter
 * shows. Taps come back through OnItemResultListener with an adapter position. Image and video
 * taps pass the file path as the "path" extra. A delete removes the file, then the list entry,
 * then rebinds. showEmpty toggles the empty layout after loading and after every delete.
 */
package com.lorrivio.faceswaq.scences.resultgallery

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.extensions.gone
import com.lorrivio.faceswaq.extensions.visible
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.resultgallery.adapter.ResultGalleryAdapter
import com.lorrivio.faceswaq.scences.saved.SavedActivity
import com.lorrivio.faceswaq.scences.saved.SavedVideoActivity
import java.io.File

/**
 * Lists the saved results in filesDir/resultgallerys, newest first. Edit mode shows a delete
 * button on each result.
 */
class ResultGalleryActivity : BaseActivity(), ResultGalleryAdapter.OnItemResultListener {
    /**
     * Created in initData, which onCreate runs before handleEvents reads the field.
     */
    private lateinit var mResultGalleryAdapter: ResultGalleryAdapter
    /**
     * The absolute paths that every callback position indexes into.
     */
    private val mGallerys = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result_gallery)
        initData()
        handleEvents()
    }

    private fun initData() {
        // listFiles returns null when the folder does not exist, which gives an empty list.
        // Subfolders are skipped.
        val files = File(filesDir, "resultgallerys").listFiles()?.filter { it.isFile } ?: emptyList()
        // For example, files changed at times 300, 100 and 200 are listed in the order 300, 200,
        // 100.
        files.sortedByDescending { it.lastModified() }.forEach { mGallerys.add(it.absolutePath) }
        mResultGalleryAdapter = ResultGalleryAdapter(this, mGallerys, false, this)
        findViewById<RecyclerView>(R.id.rvGallery).adapter = mResultGalleryAdapter
        showEmpty()
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.btnEdit).setOnClickListener {
            // The adapter's isEdit flag controls the edit mode. The button label reads Done while
            // edit mode is on and Edit while it is off.
            mResultGalleryAdapter.isEdit = !mResultGalleryAdapter.isEdit
            findViewById<TextView>(R.id.btnEdit).setText(
                if (mResultGalleryAdapter.isEdit) R.string.txt_settings_done else R.string.txt_settings_edit
            )
            // Every row is rebound so each row picks up the new isEdit value.
            mResultGalleryAdapter.notifyDataSetChanged()
        }
    }

    private fun showEmpty() {
        if (mGallerys.isEmpty()) {
            findViewById<LinearLayout>(R.id.layoutEmpty).visible()
        } else {
            findViewById<LinearLayout>(R.id.layoutEmpty).gone()
        }
    }

    override fun onItemImageClick(position: Int) {
        val intent = Intent(this, SavedActivity::class.java)
        intent.putExtra("path", mGallerys[position])
        startActivity(intent)
    }

    override fun onItemVideoClick(position: Int) {
        val intent = Intent(this, SavedVideoActivity::class.java)
        intent.putExtra("path", mGallerys[position])
        startActivity(intent)
    }

    override fun onDeleteClick(position: Int) {
        // The path is read before removeAt, which shifts the later entries down by one.
        File(mGallerys[position]).delete()
        mGallerys.removeAt(position)
        // Every row's click listener holds its bind-time position, so all rows are bound again.
        mResultGalleryAdapter.notifyDataSetChanged()
        showEmpty()
    }
}
