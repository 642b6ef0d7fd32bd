/*
 * Runs a face swap of one picked face onto a template image passed in through the intent, then
 * hands the result to GenerateActivity. Pressing create shows a blocking loading dialog, makes
 * sure a stored ID exists, uploads both images with signed form fields to the first service and
 * polls its status every second. Any failure on that service switches to a second service: the
 * template and the face are uploaded one after the other, a generate call returns a task id, and
 * that task is polled the same way. mData carries the task id for whichever service is polled,
 * mRunnable decides which status call the shared main-looper handler runs, and mCountCheck caps
 * the polls. Failures on the second service end the chain in an error dialog.
 */
package com.lorrivio.faceswaq.scences.chooseface.photo

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.data.model.IDResponse
import com.lorrivio.faceswaq.data.model.StatusResponse2
import com.lorrivio.faceswaq.data.model.UploadResponse2
import com.lorrivio.faceswaq.data.remote.api.client.ApiFaceSwapClient2
import com.lorrivio.faceswaq.data.remote.api.client.RetrofitClientFJoy
import com.lorrivio.faceswaq.data.remote.api.service.ApiServiceFaceSwap2
import com.lorrivio.faceswaq.data.remote.api.service.CheckStatusRequest
import com.lorrivio.faceswaq.data.remote.api.service.CheckStatusResponse
import com.lorrivio.faceswaq.data.remote.api.service.GenerateRequest
import com.lorrivio.faceswaq.data.remote.api.service.GenerateResponse
import com.lorrivio.faceswaq.data.remote.api.service.UploadImageResponse
import com.lorrivio.faceswaq.scences.ads.BaseAdsActivity
import com.lorrivio.faceswaq.scences.facegallery.FaceGalleryActivity
import com.lorrivio.faceswaq.scences.generate.GenerateActivity
import com.lorrivio.faceswaq.utils.Constants
import com.lorrivio.faceswaq.utils.Utils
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

class ChooseFaceSingleActivity : BaseAdsActivity() {
    /**
     * Template image path taken from the intent; both services upload it, and it is forwarded to
     * GenerateActivity as "path2".
     */
    private var mPathOriginal: String = ""
    /**
     * Result forwarded as "path": the first service's data string, or the second service's
     * result_image appended to Constants.FACE_SWAP2_RESULT_URL.
     */
    internal var mPath: String = ""
    /**
     * Value the second service returned for the uploaded template; generate2 sends it along with
     * the face value.
     */
    internal var mPathTemplate: String = ""
    /**
     * Starts as the locally selected face file; uploadFace replaces it with the second service's
     * returned value before generate2 reads it.
     */
    private var mPathFace: String = ""
    internal lateinit var mHandler: Handler
    /**
     * Task id being polled, set from the first service's upload response or from the task_id that
     * generate2 receives.
     */
    internal var mData: String = ""
    private lateinit var mDialog: Dialog
    /**
     * Runs the current status check; uploadError swaps it from callApiCheckStatus to
     * callApiCheckStatus2, so anything that posts it afterwards polls the second service.
     */
    internal lateinit var mRunnable: Runnable
    /**
     * Assigned only in uploadError, so uploadTemplate, uploadFace, generate2 and
     * callApiCheckStatus2 rely on the fallback having started first.
     */
    private lateinit var mApiServiceFaceSwap2: ApiServiceFaceSwap2
    // Status polls of the current service; past MAX_CHECKS the task counts as failed.
    private var mCountCheck = 0

    /**
     * initData must run first because it creates the handler, dialog and runnable that the create
     * flow and onDestroy rely on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_face_single)
        initData()
        loadImage()
        handleEvents()
    }

    /**
     * Non-premium users reach create only after an ad is dismissed; premium users call create
     * straight from the button.
     */
    override fun onDismissAds() {
        create()
    }

    private fun initData() {
        // Lấy path từ Intent một lần duy nhất
        mPathOriginal = intent.getStringExtra("path").toString()

        // Sử dụng lại biến mPathOriginal khi tải ảnh
        Glide.with(this)
            .load(mPathOriginal)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(findViewById(R.id.imgOriginal))


        // Bound to the main looper, so polls posted from IO coroutines still run on the main
        // thread, and onDestroy can clear them all in one call.
        mHandler = Handler(Looper.getMainLooper())

        mDialog = Dialog(this)
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Not cancelable, so the user cannot close it mid-request; only gotoGenerate, uploadError2
        // and onDestroy dismiss it.
        mDialog.setCancelable(false)

        // The first runnable polls the first service; uploadError replaces it for the fallback.
        mRunnable = Runnable {
            callApiCheckStatus()
        }

    }

    /**
     * An empty saved path or a missing file shows the add-face placeholder and disables create at
     * half opacity; otherwise the face is shown and create is enabled at full opacity.
     */
    private fun loadImage() {
        mPathFace = mSharedPrefsImpl.getPathSelected()
        if (mPathFace == "" || !File(mPathFace).exists()) {
            findViewById<ImageView>(R.id.imgFace).setImageResource(R.drawable.ic_add)
            findViewById<TextView>(R.id.txtTitleAddPhoto).text = getString(R.string.txt_add_face)
            findViewById<TextView>(R.id.btnCreate).isEnabled = false
            findViewById<TextView>(R.id.btnCreate).alpha = 0.5f
        } else {
            Glide.with(this)
                .load(mPathFace)
                .into(findViewById<ImageView>(R.id.imgFace))
            findViewById<TextView>(R.id.txtTitleAddPhoto).text =
                getString(R.string.txt_change_photo)
            findViewById<TextView>(R.id.btnCreate).isEnabled = true
            findViewById<TextView>(R.id.btnCreate).alpha = 1f
        }
    }

    private fun handleEvents() {
        findViewById<RelativeLayout>(R.id.layoutAddPhoto).setOnClickListener {
            // Request code 100 is matched in onActivityResult to refresh the face once the gallery
            // closes.
            startActivityForResult(Intent(this, FaceGalleryActivity::class.java), 100)
        }

        findViewById<TextView>(R.id.btnCreate).setOnClickListener {
            if (Constants.isPremium) {
                create()
            } else {
                showOptionAdsPremium()
            }
        }

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
    }

    /**
     * Shows the dialog on the main thread, then on an IO coroutine reads the value stored under
     * the same key that getID writes; an empty value means an ID is fetched before uploadData,
     * otherwise the upload starts at once.
     */
    private fun create() {
        mDialog.show()
        CoroutineScope(Dispatchers.IO).launch {
            if (Utils.getSP(
                    this@ChooseFaceSingleActivity,
                    "https://aicup.magicutapp.com/",
                    ""
                ) == ""
            ) {
                getID()
            } else {
                uploadData()
            }
        }
    }

    /**
     * Requests an ID with fixed client fields and the current time. On success it saves data and
     * currentTime through Utils.setSP under the key create reads, then continues with uploadData.
     * A failed HTTP status, a null body, success == false or a network failure all go to
     * uploadError, which falls back to the second service instead of showing an error.
     */
    private fun getID() {
        CoroutineScope(Dispatchers.IO).launch {
            RetrofitClientFJoy.getInstance().getID(
                "1.1.3.4",
                System.currentTimeMillis().toString(),
                Utils.getPackageName(this@ChooseFaceSingleActivity),
                "GOOGLEPLAY",
                "en-US",
                "39"
            ).enqueue(object : Callback<IDResponse?> {
                override fun onResponse(call: Call<IDResponse?>, response: Response<IDResponse?>) {
                    if (response.isSuccessful) {
                        val idResponse = response.body()
                        if (idResponse != null && idResponse.success) {
                            val id = idResponse.data
                            val currentTime = idResponse.currentTime
                            Utils.setSP(
                                this@ChooseFaceSingleActivity,
                                "https://aicup.magicutapp.com/",
                                id,
                                currentTime
                            )
                            // uploadData is a suspend function, so the callback launches a new IO
                            // coroutine to call it.
                            CoroutineScope(Dispatchers.IO).launch {
                                uploadData()
                            }
                        } else {
                            uploadError()
                        }
                    } else {
                        uploadError()
                    }
                }

                override fun onFailure(call: Call<IDResponse?>, t: Throwable) {
                    uploadError()
                }
            })
        }
    }

    /**
     * Polls the second service for task mData. A non-null result_image means the swap is done and
     * the result is built from it. A null data block, an HTTP error or a network failure ends the
     * flow through uploadError2.
     */
    private fun callApiCheckStatus2() {

        val request = CheckStatusRequest(mData)

        mApiServiceFaceSwap2.checkStatus(request).enqueue(object : Callback<CheckStatusResponse> {
            override fun onResponse(
                call: Call<CheckStatusResponse>,
                response: Response<CheckStatusResponse>
            ) {
                if (response.isSuccessful) {
                    val res = response.body()
                    val data = res?.data
                    if (data != null) {
                        val outputFile = data.result_image
                        if (outputFile != null) {
                            mPath = "${Constants.FACE_SWAP2_RESULT_URL}$outputFile"
                            gotoGenerate()
                        } else {
                            // A missing result_image means the task is still running, so the same
                            // runnable is posted again after 1000 ms, up to MAX_CHECKS polls.
                            if (++mCountCheck < MAX_CHECKS) mHandler.postDelayed(mRunnable, 1000) else uploadError2()
                        }
                    } else {
                        uploadError2()
                    }
                } else {
                    uploadError2()
                }
            }

            override fun onFailure(call: Call<CheckStatusResponse>, t: Throwable) {
                uploadError2()
            }
        })
    }

    /**
     * Polls the first service for task mData. success == true means data holds the result, which
     * goes to gotoGenerate. A failed HTTP status, a null body or a network failure switches to the
     * second service through uploadError.
     */
    private fun callApiCheckStatus() {
        CoroutineScope(Dispatchers.IO).launch {
            RetrofitClientFJoy.getInstance().checkStatus(
                mData
            ).enqueue(object : Callback<StatusResponse2?> {
                override fun onResponse(
                    call: Call<StatusResponse2?>,
                    response: Response<StatusResponse2?>
                ) {
                    if (response.isSuccessful) {
                        val res = response.body()
                        if (res != null && res.success) {
                            mPath = res.data
                            gotoGenerate()
                        } else {
                            // A successful HTTP call with success == false means the result is not
                            // ready yet, so polling goes on every 1000 ms; after MAX_CHECKS polls
                            // the second service is tried.
                            if (++mCountCheck < MAX_CHECKS) mHandler.postDelayed(mRunnable, 1000) else uploadError()
                        }
                    } else {
                        uploadError()
                    }
                }

                override fun onFailure(call: Call<StatusResponse2?>, t: Throwable) {
                    uploadError()
                }
            })
        }
    }

    /**
     * Only schedules the first poll one second later; withContext does not move the poll off the
     * main thread, because mHandler runs the runnable on the main looper.
     */
    internal suspend fun checkStatus() {
        withContext(Dispatchers.IO) {
            mHandler.postDelayed(mRunnable, 1000)
        }
    }

    /**
     * Runs on the main thread for the dialog and activity work. It passes the result as "path" and
     * the template as "path2", and finishes this screen so Back does not return here.
     */
    internal fun gotoGenerate() {
        CoroutineScope(Dispatchers.Main).launch {
            if (::mDialog.isInitialized && mDialog.isShowing) {
                mDialog.dismiss()
            }
            val i = Intent(this@ChooseFaceSingleActivity, GenerateActivity::class.java)
            i.putExtra("path", mPath)
            i.putExtra("path2", mPathOriginal)
            startActivity(i)
            finish()
        }
    }

    /**
     * Builds one multipart upload for the first service. The template file is sent as modelFile
     * and the face file as imageFile, each with its file name as a separate field. Fixed client
     * fields, the current time, the package name and a decrypt/sign pair from
     * Utils.getDecryptAndSign are added. On success the returned data becomes mData and polling
     * starts through checkStatus; any other outcome calls uploadError.
     */
    internal suspend fun uploadData() {
        withContext(Dispatchers.IO) {
            val file = File(mPathOriginal)
            val face = File(mPathFace)

            val templateBody = RequestBody.create("app/octet-stream".toMediaTypeOrNull(), file)
            val templatePart = MultipartBody.Part.createFormData(
                "modelFile",
                file.name,
                templateBody
            )

            val faceBody = RequestBody.create("app/octet-stream".toMediaTypeOrNull(), face)
            val facePart = MultipartBody.Part.createFormData(
                "imageFile",
                face.name,
                faceBody
            )

            val id = "99"

            val appVersion = "1.0.7.0"

            // Mã hóa và ký tên
            val picId = Pair("picId", "0")
            val materialType = Pair("materialType", "0")

            val result = Utils.getDecryptAndSign(
                this@ChooseFaceSingleActivity,
                id,
                picId,
                materialType
            )

            // The pair from getDecryptAndSign is split: second goes out as sign, first as decrypt.
            val sign = MultipartBody.Part.createFormData("sign", result.second)
            val decrypt = MultipartBody.Part.createFormData("decrypt", result.first)

            val appVersion2 = MultipartBody.Part.createFormData("appVersion",appVersion)
            val appTime = MultipartBody.Part.createFormData("appTime",System.currentTimeMillis().toString())
            val pkgName = MultipartBody.Part.createFormData(
                "pkgName",
                Utils.getPackageName(this@ChooseFaceSingleActivity)
            )
            val channelName = MultipartBody.Part.createFormData("channelName","GOOGLEPLAY")
            val lang = MultipartBody.Part.createFormData("lang","en-US")
            val version = MultipartBody.Part.createFormData("version","19")
            val faceFileName = MultipartBody.Part.createFormData("imageFileName",face.name)
            val templateFileName = MultipartBody.Part.createFormData("modelFileName",file.name)

            RetrofitClientFJoy.getInstance().upload(
                appVersion2,
                appTime,
                pkgName,
                channelName,
                lang,
                version,
                faceFileName,
                facePart,
                decrypt,
                sign,
                templateFileName,
                templatePart
            ).enqueue(object : Callback<UploadResponse2?> {
                override fun onResponse(
                    call: Call<UploadResponse2?>,
                    response: Response<UploadResponse2?>
                ) {
                    if (response.isSuccessful) {
                        val res = response.body()
                        if (res != null && res.success) {
                            mData = res.data
                            CoroutineScope(Dispatchers.IO).launch {
                                checkStatus()
                            }
                        } else {
                            uploadError()
                        }
                    } else {
                        uploadError()
                    }
                }

                override fun onFailure(call: Call<UploadResponse2?>, t: Throwable) {
                    uploadError()
                }
            })

        }
    }

    /**
     * Starts the fallback to the second service. Queued first-service polls are removed before
     * mRunnable is swapped, so a pending old check cannot run after the switch. mCountCheck is
     * reset so the second service gets its own full MAX_CHECKS budget.
     */
    internal fun uploadError() {
        mApiServiceFaceSwap2 = ApiFaceSwapClient2().create()

        mHandler.removeCallbacksAndMessages(null)
        mRunnable = Runnable {
            callApiCheckStatus2()
        }
        mCountCheck = 0

        uploadTemplate()
    }

    /**
     * Ends the chain for second-service failures: on the main thread it closes the loading dialog
     * if shown and calls showDialogError; nothing is retried.
     */
    internal fun uploadError2() {
        CoroutineScope(Dispatchers.Main).launch {
            if (::mDialog.isInitialized && mDialog.isShowing) {
                mDialog.dismiss()
            }
            showDialogError(
                "File Upload Failed",
                "Something went wrong while uploading your file."
            )
        }

    }

    /**
     * Uploads the template file alone as form part "file". A non-empty data string is saved in
     * mPathTemplate and the face upload follows, so the two uploads run one after the other. A
     * null body, null or empty data, an HTTP error or a network failure go to uploadError2.
     */
    private fun uploadTemplate() {
        CoroutineScope(Dispatchers.IO).launch {
            val file = File(mPathOriginal)

            val fileBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
            val body = MultipartBody.Part.createFormData(
                "file",
                file.name,
                fileBody
            )

            mApiServiceFaceSwap2.upload(
                body
            ).enqueue(object : Callback<UploadImageResponse?> {
                override fun onResponse(
                    call: Call<UploadImageResponse?>,
                    response: Response<UploadImageResponse?>
                ) {
                    if (response.isSuccessful) {
                        val res = response.body()
                        if (res != null) {
                            res.data?.let {
                                if (it != "") {
                                    mPathTemplate = it
                                    uploadFace()
                                } else {
                                    uploadError2()
                                }
                            } ?: run {
                                uploadError2()
                            }
                        } else {
                            uploadError2()
                        }
                    } else {
                        uploadError2()
                    }
                }

                override fun onFailure(call: Call<UploadImageResponse?>, t: Throwable) {
                    uploadError2()
                }
            })

        }
    }

    /**
     * Same request as uploadTemplate but for the face file, and without its own coroutine because
     * it is called from the template callback. The returned data overwrites mPathFace, which
     * generate2 then sends.
     */
    internal fun uploadFace() {
        val file = File(mPathFace)

        val fileBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData(
            "file",
            file.name,
            fileBody
        )

        mApiServiceFaceSwap2.upload(
            body
        ).enqueue(object : Callback<UploadImageResponse?> {
            override fun onResponse(
                call: Call<UploadImageResponse?>,
                response: Response<UploadImageResponse?>
            ) {
                if (response.isSuccessful) {
                    val res = response.body()
                    if (res != null) {
                        res.data?.let {
                            if (it != "") {
                                mPathFace = it
                                generate2()
                            } else {
                                uploadError2()
                            }
                        } ?: run {
                            uploadError2()
                        }
                    } else {
                        uploadError2()
                    }
                } else {
                    uploadError2()
                }
            }

            override fun onFailure(call: Call<UploadImageResponse?>, t: Throwable) {
                uploadError2()
            }
        })

    }

    /**
     * Asks the second service to swap using the two uploaded values. A non-empty task_id is stored
     * in mData and checked at once through callApiCheckStatus2, without the one-second delay used
     * for the first service.
     */
    private fun generate2(){
        val request = GenerateRequest(
            mPathTemplate,
            mPathFace
        )
        mApiServiceFaceSwap2.generate(request).enqueue(object : Callback<GenerateResponse> {
            override fun onResponse(
                call: Call<GenerateResponse>,
                response: Response<GenerateResponse>
            ) {
                if (response.isSuccessful) {
                    val res = response.body()
                    val data = res?.data
                    if (data != null) {
                        mData = data.task_id
                        if (mData != null && mData != "") {
                            callApiCheckStatus2()
                        } else {
                            uploadError2()
                        }
                    } else {
                        uploadError2()
                    }
                } else {
                    uploadError2()
                }
            }

            override fun onFailure(call: Call<GenerateResponse>, t: Throwable) {
                uploadError2()
            }
        })
    }

    /**
     * A confirmed pick reloads the whole face area. On cancel the saved path is checked again: if
     * it is now empty or the file is gone, the placeholder and the disabled button return;
     * otherwise the current image stays as it is.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                loadImage()
            } else {
                mPathFace = mSharedPrefsImpl.getPathSelected()
                if (mPathFace == "" || !File(mPathFace).exists()) {
                    findViewById<ImageView>(R.id.imgFace).setImageResource(R.drawable.ic_add)
                    findViewById<TextView>(R.id.txtTitleAddPhoto).text = getString(R.string.txt_add_face)
                    findViewById<TextView>(R.id.btnCreate).isEnabled = false
                    findViewById<TextView>(R.id.btnCreate).alpha = 0.5f
                }
            }
        }
    }

    companion object {
        /**
         * With mCountCheck at 0, each of the first 59 not-ready answers reposts the runnable. The
         * 60th raises the count to 60, which is not below 60, so at most 60 polls run per service,
         * 1000 ms apart plus request time.
         */
        private const val MAX_CHECKS = 60
    }

    /**
     * Clears every queued poll so no status check runs after the screen is gone, and closes the
     * dialog if it is still showing.
     */
    override fun onDestroy() {
        super.onDestroy()

        mHandler.removeCallbacksAndMessages(null)

        if (::mDialog.isInitialized && mDialog.isShowing) {
            mDialog.dismiss()
        }
    }

}
