/*
 * Collects two parent photo paths from FaceGalleryActivity and, on Create, chains callbacks
 * through the FaceSwap2 service. It uploads each file, starts one generation task per direction,
 * polls each status every second, then hands both result URLs to GenerateBabyActivity. Each step
 * starts only from the previous step's success callback, so the calls never overlap, and a failure
 * at any step ends the chain in uploadError. A main-thread Handler schedules the polls and is
 * cleared in onDestroy.
 */
package com.lorrivio.faceswaq.scences.baby

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.data.remote.api.client.ApiFaceSwapClient2
import com.lorrivio.faceswaq.data.remote.api.service.ApiServiceFaceSwap2
import com.lorrivio.faceswaq.data.remote.api.service.CheckStatusRequest
import com.lorrivio.faceswaq.data.remote.api.service.CheckStatusResponse
import com.lorrivio.faceswaq.data.remote.api.service.GenerateRequest
import com.lorrivio.faceswaq.data.remote.api.service.GenerateResponse
import com.lorrivio.faceswaq.data.remote.api.service.UploadImageResponse
import com.lorrivio.faceswaq.data.source.local.sharepref.SharedPrefsImpl
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.facegallery.FaceGalleryActivity
import com.lorrivio.faceswaq.scences.generate.GenerateBabyActivity
import com.lorrivio.faceswaq.utils.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Future baby: a photo for each parent from the face gallery. Create uploads both to the FaceSwap2
 * service and makes two images, each parent's face on the other parent's photo; they become the
 * pages of GenerateBabyActivity.
 */
class ChooseParentsActivity : BaseActivity() {
    /**
     * "" means that parent has no photo yet; each path is set only if its file existed when it was
     * chosen.
     */
    private var mPathParent1 = ""
    private var mPathParent2 = ""
    /**
     * Bound to the main looper, so poll retries run on the UI thread and can all be dropped in
     * onDestroy.
     */
    private lateinit var mHandler: Handler
    /**
     * Loading dialog shown for the whole Create chain; it is not cancellable, so it covers the
     * screen until gotoGenerate or uploadError closes it.
     */
    private lateinit var mDialog: Dialog
    private lateinit var mApiServiceFaceSwap2: ApiServiceFaceSwap2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_parents)
        initData()
        handleEvents()
    }

    private fun initData() {
        mHandler = Handler(Looper.getMainLooper())
        // A fresh FaceSwap2 client for this screen, with its 60 s read timeout.
        mApiServiceFaceSwap2 = ApiFaceSwapClient2().create()
        mDialog = Dialog(this)
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setCancelable(false)
        // Runs once here so Create starts disabled and dimmed before any parent is chosen.
        updateCreate()
    }

    private fun handleEvents() {
        // Request code 101 picks the first parent and 102 the second; onActivityResult tells them
        // apart by it.
        findViewById<RelativeLayout>(R.id.layoutParent1).setOnClickListener {
            startActivityForResult(Intent(this, FaceGalleryActivity::class.java), 101)
        }
        findViewById<RelativeLayout>(R.id.layoutParent2).setOnClickListener {
            startActivityForResult(Intent(this, FaceGalleryActivity::class.java), 102)
        }
        findViewById<TextView>(R.id.btnCreate).setOnClickListener {
            create()
        }
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
    }

    /**
     * Create stays off until both parents have a photo.
     */
    private fun updateCreate() {
        val ready = mPathParent1 != "" && mPathParent2 != ""
        findViewById<TextView>(R.id.btnCreate).isEnabled = ready
        findViewById<TextView>(R.id.btnCreate).alpha = if (ready) 1f else 0.5f
    }

    private fun create() {
        // Shown before the first upload, so Create cannot be tapped again while the chain runs.
        mDialog.show()
        // The steps run one after another: both uploads, then one generation per parent.
        upload(mPathParent1) { parent1 ->
            upload(mPathParent2) { parent2 ->
                generate(parent1, parent2) { baby1 ->
                    generate(parent2, parent1) { baby2 ->
                        gotoGenerate(arrayListOf(baby1, baby2))
                    }
                }
            }
        }
    }

    /**
     * Sends the file as a multipart part named "file" with the file's own name; the reply's data
     * is what generate later takes as source or face.
     */
    private fun upload(path: String, onSuccess: (String) -> Unit) {
        val file = File(path)
        val fileBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("file", file.name, fileBody)
        // Retrofit calls back on the main thread; success passes data on, and every other outcome
        // goes to uploadError.
        mApiServiceFaceSwap2.upload(body).enqueue(object : Callback<UploadImageResponse?> {
            override fun onResponse(
                call: Call<UploadImageResponse?>,
                response: Response<UploadImageResponse?>
            ) {
                val data = response.body()?.data
                // An empty string counts as a failed upload, the same as a null body or null data.
                if (response.isSuccessful && data != null && data != "") {
                    onSuccess(data)
                } else {
                    uploadError()
                }
            }

            override fun onFailure(call: Call<UploadImageResponse?>, t: Throwable) {
                uploadError()
            }
        })
    }

    /**
     * Puts the face of face on the photo of source and reports the result image URL.
     */
    private fun generate(source: String, face: String, onSuccess: (String) -> Unit) {
        // The request takes source, then face, so create calls this twice with the two ids swapped
        // to get both directions.
        mApiServiceFaceSwap2.generate(GenerateRequest(source, face))
            .enqueue(object : Callback<GenerateResponse> {
                override fun onResponse(
                    call: Call<GenerateResponse>,
                    response: Response<GenerateResponse>
                ) {
                    // A missing body, data or task_id, or an empty task_id, all count as failure.
                    val taskId = response.body()?.data?.task_id
                    if (response.isSuccessful && taskId != null && taskId != "") {
                        // A task id starts polling; onSuccess is carried along and fires only with
                        // the finished URL.
                        checkStatus(taskId, onSuccess)
                    } else {
                        uploadError()
                    }
                }

                override fun onFailure(call: Call<GenerateResponse>, t: Throwable) {
                    uploadError()
                }
            })
    }

    /**
     * Polls the task until result_image is set: each reply either finishes the step, schedules
     * another poll, or fails the chain.
     */
    private fun checkStatus(taskId: String, onSuccess: (String) -> Unit) {
        mApiServiceFaceSwap2.checkStatus(CheckStatusRequest(taskId))
            .enqueue(object : Callback<CheckStatusResponse> {
                override fun onResponse(
                    call: Call<CheckStatusResponse>,
                    response: Response<CheckStatusResponse>
                ) {
                    val data = response.body()?.data
                    // A failed status call or missing data ends the chain instead of polling
                    // again.
                    if (response.isSuccessful && data != null) {
                        val outputFile = data.result_image
                        if (outputFile != null) {
                            // The result URL is the constant prefix joined directly to
                            // result_image, e.g. the prefix followed by "out.jpg", with nothing
                            // added between them.
                            onSuccess("${Constants.FACE_SWAP2_RESULT_URL}$outputFile")
                        } else {
                            // Still running: ask again after 1000 ms.
                            mHandler.postDelayed({ checkStatus(taskId, onSuccess) }, 1000)
                        }
                    } else {
                        uploadError()
                    }
                }

                override fun onFailure(call: Call<CheckStatusResponse>, t: Throwable) {
                    uploadError()
                }
            })
    }

    private fun gotoGenerate(babies: ArrayList<String>) {
        // Switches to the main dispatcher before touching the dialog and starting the next screen.
        CoroutineScope(Dispatchers.Main).launch {
            if (mDialog.isShowing) mDialog.dismiss()
            // GenerateBabyActivity reads this list when it is created.
            GenerateBabyActivity.babyList = babies
            startActivity(Intent(this@ChooseParentsActivity, GenerateBabyActivity::class.java))
            // Finishing here drops this screen, so back from the results does not return to it.
            finish()
        }
    }

    /**
     * Every failure, including a failed generation or status call, shows this same upload message.
     */
    private fun uploadError() {
        CoroutineScope(Dispatchers.Main).launch {
            if (mDialog.isShowing) mDialog.dismiss()
            // The chosen photos stay, so the user can try again.
            showDialogError(
                "File Upload Failed",
                "Something went wrong while uploading your file.",
                false
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and unknown request codes are ignored, leaving both paths as they were.
        if ((requestCode == 101 || requestCode == 102) && resultCode == RESULT_OK) {
            // The face gallery returns its choice through the shared prefs, not the Intent.
            val path = SharedPrefsImpl(this).getPathSelected()
            // A path whose file is gone is ignored and the earlier choice is kept; updateCreate
            // still runs.
            if (path != "" && File(path).exists()) {
                // For example, a pick from request 102 fills mPathParent2 and the bottom image,
                // and a pick from 101 fills the top.
                if (requestCode == 101) {
                    mPathParent1 = path
                    Glide.with(this).load(path).into(findViewById<ImageView>(R.id.imgFaceTop))
                } else {
                    mPathParent2 = path
                    Glide.with(this).load(path).into(findViewById<ImageView>(R.id.imgFaceBottom))
                }
            }
            updateCreate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending status polls would otherwise run against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
        // Dismissing here keeps the dialog's window from leaking once the activity is gone.
        if (mDialog.isShowing) mDialog.dismiss()
    }
}
