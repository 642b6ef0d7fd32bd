/*
 * Swaps several faces in one photo. The template is uploaded, the service finds its faces, and
 * each face becomes a slot in the list. Picking a face for a slot uploads it at once and stores
 * its service name there, and Create unlocks when any slot has one. Create sends the template name
 * with the name and index of every filled slot, then polls the task id each second through
 * mHandler and mRunnable, up to MAX_CHECKS polls. The result url and the original path open
 * GenerateActivity; setup failures close the screen, while later failures keep the picked faces.
 */
package com.lorrivio.faceswaq.scences.chooseface.photo

import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemListener
import com.lorrivio.faceswaq.data.remote.api.client.ApiFaceSwapClient2
import com.lorrivio.faceswaq.data.remote.api.service.ApiServiceFaceSwap2
import com.lorrivio.faceswaq.data.remote.api.service.CheckStatusRequest
import com.lorrivio.faceswaq.data.remote.api.service.CheckStatusResponse
import com.lorrivio.faceswaq.data.remote.api.service.ExtractFaceRequest
import com.lorrivio.faceswaq.data.remote.api.service.ExtractFaceResponse
import com.lorrivio.faceswaq.data.remote.api.service.FaceMul
import com.lorrivio.faceswaq.data.remote.api.service.GenerateMulRequest
import com.lorrivio.faceswaq.data.remote.api.service.GenerateMulResponse
import com.lorrivio.faceswaq.data.remote.api.service.UploadImageResponse
import com.lorrivio.faceswaq.data.source.local.sharepref.SharedPrefsImpl
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.chooseface.adapter.FaceAdapter2
import com.lorrivio.faceswaq.scences.chooseface.model.FaceMultiple
import com.lorrivio.faceswaq.scences.facegallery.FaceGalleryActivity
import com.lorrivio.faceswaq.scences.generate.GenerateActivity
import com.lorrivio.faceswaq.scences.premium.PremiumActivity
import com.lorrivio.faceswaq.utils.Constants

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.File

/**
 * Multiple-face swap on the FaceSwap2 service: the template (extra "path") is uploaded and its
 * faces extracted; each face gets a slot, and each face picked for a slot is uploaded at once.
 * Create (premium) sends the picked faces with their slot index and polls for the result.
 */
class ChooseFaceActivity : BaseActivity(), OnItemListener {
    /**
     * Local path of the template from the "path" extra; it is shown, uploaded, and decoded for the
     * face crops.
     */
    private var mPathOriginal = ""
    /**
     * Service name of the uploaded template, used by extractFace and by generate.
     */
    private var mPathTemplate = ""
    private var mPath = ""
    /**
     * Task id from generateMultiFace, sent with each status poll.
     */
    private var mData = ""
    /**
     * The slot that the face gallery is currently filling, set by onItemClick.
     */
    private var mPosAddFace = 0
    /**
     * One entry per kept face box, in the order the boxes came back; an entry's index is the slot
     * number sent to the service.
     */
    private val mFaces = ArrayList<FaceMultiple>()
    private lateinit var mFaceAdapter: FaceAdapter2
    private lateinit var mSharedPrefsImpl: SharedPrefsImpl
    private lateinit var mApiServiceFaceSwap2: ApiServiceFaceSwap2
    private lateinit var mDialog: Dialog
    private lateinit var mHandler: Handler
    private lateinit var mRunnable: Runnable
    // Status polls of the current swap; past MAX_CHECKS the task counts as failed.
    private var mCountCheck = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_face)
        initData()
        handleEvents()
        // The template upload starts at once, so the slots appear without any tap.
        uploadTemplate()
    }

    private fun initData() {
        mPathOriginal = intent.getStringExtra("path").toString()
        mSharedPrefsImpl = SharedPrefsImpl(this)
        mApiServiceFaceSwap2 = ApiFaceSwapClient2().create()
        Glide.with(this).load(mPathOriginal).into(findViewById<ImageView>(R.id.imgOriginal))

        mHandler = Handler(Looper.getMainLooper())
        mRunnable = Runnable {
            checkStatus()
        }

        mDialog = Dialog(this)
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setCancelable(false)

        // The bitmap is handed over once the faces are known.
        mFaceAdapter = FaceAdapter2(null, mFaces, this)
        findViewById<RecyclerView>(R.id.rvAddFace).adapter = mFaceAdapter
        // Runs while there are no slots, so Create starts disabled.
        updateCreate()
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.btnCreate).setOnClickListener {
            // Users without premium are sent to the premium screen instead.
            if (Constants.isPremium) {
                generate()
            } else {
                startActivity(Intent(this, PremiumActivity::class.java))
            }
        }
    }

    // Create needs at least one slot with an uploaded face.
    private fun updateCreate() {
        val enabled = mFaces.any { it.urlFace != "" }
        findViewById<TextView>(R.id.btnCreate).isEnabled = enabled
        findViewById<TextView>(R.id.btnCreate).alpha = if (enabled) 1f else 0.5f
    }

    /**
     * Uploads a file; onSuccess gets the service's name for it. Callbacks may come on any thread.
     */
    private fun upload(file: File, onSuccess: (String) -> Unit, onError: () -> Unit) {
        val fileBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("file", file.name, fileBody)
        // The same upload serves the template and each face.
        mApiServiceFaceSwap2.upload(body).enqueue(object : Callback<UploadImageResponse> {
            override fun onResponse(
                call: Call<UploadImageResponse>,
                response: Response<UploadImageResponse>
            ) {
                val url = response.body()?.data
                // An empty name counts as a failed upload.
                if (response.isSuccessful && !url.isNullOrEmpty()) onSuccess(url) else onError()
            }

            override fun onFailure(call: Call<UploadImageResponse>, t: Throwable) {
                onError()
            }
        })
    }

    private fun uploadTemplate() {
        mDialog.show()
        // Template failures pass true, since without the template's name no faces can be found.
        upload(File(mPathOriginal), {
            mPathTemplate = it
            extractFace()
        }, {
            uploadError(true)
        })
    }

    private fun extractFace() {
        mApiServiceFaceSwap2.extractFace(ExtractFaceRequest(mPathTemplate))
            .enqueue(object : Callback<ExtractFaceResponse> {
                override fun onResponse(
                    call: Call<ExtractFaceResponse>,
                    response: Response<ExtractFaceResponse>
                ) {
                    val boxes = response.body()?.data
                    // A null data list is a failure, while an empty list reaches showFaces and
                    // gives the no-face message.
                    if (response.isSuccessful && boxes != null) showFaces(boxes) else uploadError(true)
                }

                override fun onFailure(call: Call<ExtractFaceResponse>, t: Throwable) {
                    uploadError(true)
                }
            })
    }

    /**
     * Each box is a face's left, top, right and bottom in the template's pixels. The template is
     * decoded at most 2048 px wide or high, and the boxes are scaled with it.
     */
    private fun showFaces(boxes: ArrayList<Array<Int>>) {
        // Decoding runs on IO, and the results are applied on Main.
        CoroutineScope(Dispatchers.IO).launch {
            fun decode(options: BitmapFactory.Options) =
                File(mPathOriginal).inputStream().use { BitmapFactory.decodeStream(it, null, options) }
            // The first decode only fills outWidth and outHeight, without pixels, so a sample size
            // can be chosen.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            decode(bounds)
            var scale = 1
            // The scale doubles until the longer side fits in 2048 px. For 5000 x 3000, both 5000
            // and 2500 are too big, so scale ends at 4 and the bitmap is 1250 x 750.
            while (maxOf(bounds.outWidth, bounds.outHeight) / scale > 2048) scale *= 2
            val bitmap = decode(BitmapFactory.Options().apply { inSampleSize = scale })
            // Boxes with fewer than four numbers are dropped; the rest shrink with the bitmap, so
            // (400, 800, 1200, 1600) at scale 4 becomes (100, 200, 300, 400).
            val faces = boxes.filter { it.size >= 4 }.map {
                FaceMultiple(Rect(it[0] / scale, it[1] / scale, it[2] / scale, it[3] / scale), "", null)
            }
            withContext(Dispatchers.Main) {
                if (mDialog.isShowing) mDialog.dismiss()
                // With no faces the slots stay empty and Create stays disabled.
                if (faces.isEmpty()) {
                    showDialogError(getString(R.string.photo_no_face_title), getString(R.string.photo_no_face_content))
                    return@withContext
                }
                // Slots start with no path and no face name; the adapter receives the scaled
                // bitmap that the boxes refer to.
                mFaces.addAll(faces)
                mFaceAdapter.bitmap = bitmap
                mFaceAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onItemClick(position: Int) {
        mPosAddFace = position
        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(Intent(this, FaceGalleryActivity::class.java), 100)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored.
        if (requestCode != 100 || resultCode != RESULT_OK) return
        val path = mSharedPrefsImpl.getPathSelected()
        // A missing or deleted file leaves the slot as it was.
        if (path == "" || !File(path).exists()) return
        // The slot is captured now, so the reply fills the slot that was tapped even if
        // mPosAddFace changes in the meantime.
        val pos = mPosAddFace
        mDialog.show()
        upload(File(path), { url ->
            runOnUiThread {
                mFaces[pos].path = path
                mFaces[pos].urlFace = url
                mFaceAdapter.notifyItemChanged(pos)
                updateCreate()
                if (mDialog.isShowing) mDialog.dismiss()
            }
        }, {
            uploadError(false)
        })
    }

    private fun generate() {
        mDialog.show()
        val faceImages = ArrayList<FaceMul>()
        // Only filled slots are sent, each with its own index. With three slots and faces in slots
        // 0 and 2, the list is (face0, 0) and (face2, 2).
        mFaces.forEachIndexed { index, face ->
            if (face.urlFace != "") faceImages.add(FaceMul(face.urlFace, index))
        }
        mApiServiceFaceSwap2.generateMultiFace(GenerateMulRequest(mPathTemplate, faceImages))
            .enqueue(object : Callback<GenerateMulResponse> {
                override fun onResponse(
                    call: Call<GenerateMulResponse>,
                    response: Response<GenerateMulResponse>
                ) {
                    val taskId = response.body()?.data?.task_id
                    if (response.isSuccessful && !taskId.isNullOrEmpty()) {
                        mData = taskId
                        // The counter restarts for each new task, so polls from an earlier run do
                        // not shorten this one.
                        mCountCheck = 0
                        // The first poll runs one second after the task starts.
                        mHandler.postDelayed(mRunnable, 1000)
                    } else {
                        uploadError(false)
                    }
                }

                override fun onFailure(call: Call<GenerateMulResponse>, t: Throwable) {
                    uploadError(false)
                }
            })
    }

    private fun checkStatus() {
        mApiServiceFaceSwap2.checkStatus(CheckStatusRequest(mData))
            .enqueue(object : Callback<CheckStatusResponse> {
                override fun onResponse(
                    call: Call<CheckStatusResponse>,
                    response: Response<CheckStatusResponse>
                ) {
                    val data = response.body()?.data
                    // A failed call or a missing data object ends the job, while a null
                    // result_image means the task is still running.
                    if (!response.isSuccessful || data == null) {
                        uploadError(false)
                    } else if (data.result_image != null) {
                        // The result name is appended to FACE_SWAP2_RESULT_URL to form the address
                        // that opens next.
                        mPath = "${Constants.FACE_SWAP2_RESULT_URL}${data.result_image}"
                        gotoGenerate()
                    } else {
                        // No result yet: poll again in 1 s, up to MAX_CHECKS polls.
                        if (++mCountCheck < MAX_CHECKS) mHandler.postDelayed(mRunnable, 1000) else uploadError(false)
                    }
                }

                override fun onFailure(call: Call<CheckStatusResponse>, t: Throwable) {
                    uploadError(false)
                }
            })
    }

    private fun gotoGenerate() {
        runOnUiThread {
            if (mDialog.isShowing) mDialog.dismiss()
            val i = Intent(this, GenerateActivity::class.java)
            // GenerateActivity gets both the result url and the original photo path.
            i.putExtra("path", mPath)
            i.putExtra("path2", mPathOriginal)
            startActivity(i)
            // finish keeps Back from returning to this screen.
            finish()
        }
    }

    /**
     * With isFinish the screen closes after the message (nothing to work on without the template's
     * faces); otherwise the chosen faces stay and Create can be tried again.
     */
    private fun uploadError(isFinish: Boolean) {
        runOnUiThread {
            if (mDialog.isShowing) mDialog.dismiss()
            showDialogError(
                "File Upload Failed",
                "Something went wrong while uploading your file.",
                isFinish
            )
        }
    }

    companion object {
        /**
         * With polls one second apart, 60 replies that are not ready, about a minute, end the job:
         * the 60th raises mCountCheck to 60, which is not below the limit.
         */
        private const val MAX_CHECKS = 60
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending polls so none runs after the screen is gone.
        mHandler.removeCallbacksAndMessages(null)
        if (::mDialog.isInitialized && mDialog.isShowing) mDialog.dismiss()
    }
}
