/*
 * Lets the user pick one photo and runs one of three photo tools on it, chosen by the "type"
 * extra, then opens the result screen. Picking a photo copies it to a local file, and once that
 * path is set Create is enabled. Create shows a blocking loading dialog and branches on the type.
 * The cartoon path uploads the file with signed form fields, then polls the returned task id every
 * second through mHandler and mRunnable until the status reports success. Enhance and restore
 * first fetch an integrity token, then send the image in one request whose reply carries the
 * result url. Every failure closes the dialog and shows an error while the screen stays open.
 */
package com.lorrivio.faceswaq.scences.cartoon

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.data.model.EnhanceResponse
import com.lorrivio.faceswaq.data.model.RestoreResponse
import com.lorrivio.faceswaq.data.model.StatusResponse2
import com.lorrivio.faceswaq.data.model.UploadResponse2
import com.lorrivio.faceswaq.data.model.VerificationResponse
import com.lorrivio.faceswaq.data.remote.api.client.ApiClientTools
import com.lorrivio.faceswaq.data.remote.api.client.RetrofitClientFJoy
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.generate.Generate2Activity
import com.lorrivio.faceswaq.utils.Utils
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
 * One upload screen for the photo tools. Extras: "type" (the tool's ItemTool.id) and "title".
 * The cartoon goes through the FJoy service; enhance and restore through ApiService4. The result
 * opens in Generate2Activity.
 */
class UploadImageActivity : BaseActivity() {
    /**
     * Tool id from the "type" extra; an id other than the three constants makes Create go straight
     * to uploadError.
     */
    private var mType = 0
    /**
     * Local copy of the picked photo, set in onActivityResult; Create stays disabled while this is
     * empty.
     */
    private var mPathImage = ""
    /**
     * Result path or url handed to Generate2Activity; it is filled by the status poll or by
     * onResult.
     */
    private var mPath = ""
    private var mData = ""
    /**
     * Handler on the main looper that schedules mRunnable, so every status poll starts on the main
     * thread.
     */
    private lateinit var mHandler: Handler
    private lateinit var mRunnable: Runnable
    /**
     * Loading dialog that cannot be cancelled; it is shown from Create until gotoGenerate or
     * uploadError closes it.
     */
    private lateinit var mDialog: Dialog

    companion object {
        // ItemTool ids of the photo tools (id 1, the future baby, opens ChooseParentsActivity).
        const val TYPE_CARTOON = 2
        const val TYPE_ENHANCE = 3
        const val TYPE_RESTORE = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_image)
        initData()
        handleEvents()
    }

    private fun initData() {
        mType = intent.getIntExtra("type", 0)
        findViewById<TextView>(R.id.txtTitle).text = intent.getStringExtra("title")
        mHandler = Handler(Looper.getMainLooper())
        mRunnable = Runnable {
            callApiCheckStatus()
        }
        mDialog = Dialog(this)
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setCancelable(false)
        // Create starts disabled; onActivityResult enables it once a photo file exists.
        setCreateEnabled(false)
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.imgUpload).setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            // Request code 12 must match the check in onActivityResult.
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 12)
        }
        findViewById<TextView>(R.id.btnUploadCartoon).setOnClickListener {
            create()
        }
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
    }

    private fun setCreateEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.btnUploadCartoon).isEnabled = enabled
        // Half alpha dims the button so the disabled state is visible.
        findViewById<TextView>(R.id.btnUploadCartoon).alpha = if (enabled) 1f else 0.5f
    }

    private fun create() {
        // The dialog goes up before the branch, so every path ends by closing it, including the
        // unknown-type one.
        mDialog.show()
        when (mType) {
            TYPE_CARTOON -> uploadCartoon()
            TYPE_ENHANCE, TYPE_RESTORE -> verify()
            else -> uploadError()
        }
    }

    private fun uploadCartoon() {
        // The request is built on an IO coroutine; enqueue returns at once and Retrofit delivers
        // the reply through the callback.
        CoroutineScope(Dispatchers.IO).launch {
            val file = File(mPathImage)
            val fileBody = RequestBody.create("app/octet-stream".toMediaTypeOrNull(), file)
            val body = MultipartBody.Part.createFormData("head_img", file.name, fileBody)
            val mattingType = "1"
            // result.first is sent as "decrypt" and result.second as "sign".
            val result = Utils.getDecryptAndSign(
                this@UploadImageActivity,
                "99",
                Pair("picId", "0"),
                Pair("mattingType", mattingType)
            )
            // The form mixes fixed client fields, the current time in milliseconds, the photo part
            // named "head_img" and the signed values; one mattingType value feeds both the signed
            // pairs and the sent field, so the two cannot differ.
            RetrofitClientFJoy.getInstance().uploadCartoon(
                MultipartBody.Part.createFormData("appVersion", "1.0.7.0"),
                MultipartBody.Part.createFormData("appTime", System.currentTimeMillis().toString()),
                MultipartBody.Part.createFormData(
                    "pkgName",
                    Utils.getPackageName(this@UploadImageActivity)
                ),
                MultipartBody.Part.createFormData("channelName", "GOOGLEPLAY"),
                MultipartBody.Part.createFormData("lang", "en-US"),
                MultipartBody.Part.createFormData("version", "19"),
                MultipartBody.Part.createFormData("imageFileName", file.name),
                body,
                MultipartBody.Part.createFormData("decrypt", result.first),
                MultipartBody.Part.createFormData("sign", result.second),
                MultipartBody.Part.createFormData("mattingType", mattingType)
            ).enqueue(object : Callback<UploadResponse2?> {
                override fun onResponse(
                    call: Call<UploadResponse2?>,
                    response: Response<UploadResponse2?>
                ) {
                    val res = response.body()
                    // All three checks must pass: an HTTP success, a parsed body and the body's
                    // own success flag.
                    if (response.isSuccessful && res != null && res.success) {
                        // mData is the task id that each status poll sends.
                        mData = res.data
                        // The first status poll runs one second after the upload is accepted.
                        mHandler.postDelayed(mRunnable, 1000)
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

    private fun callApiCheckStatus() {
        // Each poll sends the task id saved by uploadCartoon; a reply with success carries the
        // result path in data.
        RetrofitClientFJoy.getInstance().checkStatus(mData)
            .enqueue(object : Callback<StatusResponse2?> {
                override fun onResponse(
                    call: Call<StatusResponse2?>,
                    response: Response<StatusResponse2?>
                ) {
                    val res = response.body()
                    // A transport error or an empty body ends the job, while a parsed reply
                    // without success only means the task is still running.
                    if (!response.isSuccessful || res == null) {
                        uploadError()
                    } else if (res.success) {
                        mPath = res.data
                        gotoGenerate()
                    } else {
                        // Not ready yet: poll again after 1000 ms.
                        mHandler.postDelayed(mRunnable, 1000)
                    }
                }

                override fun onFailure(call: Call<StatusResponse2?>, t: Throwable) {
                    uploadError()
                }
            })
    }

    /**
     * Enhance and restore first get an integrity token, which they send as x-integrity-token.
     */
    private fun verify() {
        // A new service object is created for each call; the user agent, device string and package
        // name go with every request of this flow.
        ApiClientTools().create().verifyIntegrity(
            userAgent(),
            deviceInfo(),
            Utils.getPackageName(this)
        ).enqueue(object : Callback<VerificationResponse> {
            override fun onResponse(
                call: Call<VerificationResponse>,
                response: Response<VerificationResponse>
            ) {
                // The token must be present; an HTTP success that carries no token counts as a
                // failure.
                val token = response.body()?.token
                if (response.isSuccessful && token != null) {
                    // At this point mType can only be enhance or restore, because create routes no
                    // other type to verify.
                    if (mType == TYPE_ENHANCE) enhance(token) else restore(token)
                } else {
                    uploadError()
                }
            }

            override fun onFailure(call: Call<VerificationResponse>, t: Throwable) {
                uploadError()
            }
        })
    }

    /**
     * Enhance and restore both send the picked file under the form name "image".
     */
    private fun imagePart(): MultipartBody.Part {
        val file = File(mPathImage)
        val fileBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        return MultipartBody.Part.createFormData("image", file.name, fileBody)
    }

    private fun enhance(token: String) {
        // Enhance asks for a zoom of 2 in its own form field, while restore sends only the image.
        ApiClientTools().create().enhance(
            userAgent(),
            deviceInfo(),
            Utils.getId(this),
            token,
            "",
            MultipartBody.Part.createFormData("zoom", "2"),
            imagePart()
        ).enqueue(object : Callback<EnhanceResponse> {
            override fun onResponse(call: Call<EnhanceResponse>, response: Response<EnhanceResponse>) {
                onResult(response.isSuccessful, response.body()?.code, response.body()?.url)
            }

            override fun onFailure(call: Call<EnhanceResponse>, t: Throwable) {
                uploadError()
            }
        })
    }

    private fun restore(token: String) {
        ApiClientTools().create().restoreImage(
            userAgent(),
            deviceInfo(),
            Utils.getId(this),
            token,
            "",
            imagePart()
        ).enqueue(object : Callback<RestoreResponse> {
            override fun onResponse(call: Call<RestoreResponse>, response: Response<RestoreResponse>) {
                onResult(response.isSuccessful, response.body()?.code, response.body()?.url)
            }

            override fun onFailure(call: Call<RestoreResponse>, t: Throwable) {
                uploadError()
            }
        })
    }

    /**
     * Enhance and restore share this check: the HTTP call, the body code 200 and a non-empty url
     * must all hold. For example, code 200 with an empty url still goes to uploadError.
     */
    private fun onResult(isSuccessful: Boolean, code: Int?, url: String?) {
        if (isSuccessful && code == 200 && !url.isNullOrEmpty()) {
            mPath = url
            gotoGenerate()
        } else {
            uploadError()
        }
    }

    /**
     * For example, package p gives the user agent "FaceSwap/p".
     */
    private fun userAgent() = "FaceSwap/${Utils.getPackageName(this)}"

    /**
     * A device whose maker is M and model is X, on release 13, gives "M X; Android 13".
     */
    private fun deviceInfo() = "${Build.MANUFACTURER} ${Build.MODEL}; Android ${Build.VERSION.RELEASE}"

    private fun gotoGenerate() {
        // Switches to the main thread because it is called from callbacks; finish removes this
        // screen so that Back from the result does not return here.
        CoroutineScope(Dispatchers.Main).launch {
            if (mDialog.isShowing) mDialog.dismiss()
            // Generate2Activity reads the result from the "path" extra.
            val intent = Intent(this@UploadImageActivity, Generate2Activity::class.java)
            intent.putExtra("path", mPath)
            startActivity(intent)
            finish()
        }
    }

    private fun uploadError() {
        // Runs on the main thread so callers on any thread can use it; the false flag passed to
        // showDialogError leaves the activity open.
        CoroutineScope(Dispatchers.Main).launch {
            if (mDialog.isShowing) mDialog.dismiss()
            // The picked photo stays, so the user can try again.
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
        val uri = data?.data
        // Only a successful pick from the request started in handleEvents, with a non-null uri, is
        // handled; a cancelled pick leaves the current photo in place.
        if (requestCode == 12 && resultCode == RESULT_OK && uri != null) {
            mDialog.show()
            // The image is copied to a file on IO; both callbacks switch back to Main before they
            // touch views or the dialog.
            CoroutineScope(Dispatchers.IO).launch {
                Utils.loadImageAndCreateFile(this@UploadImageActivity, uri, { filePath ->
                    CoroutineScope(Dispatchers.Main).launch {
                        mDialog.dismiss()
                        // The path is stored before Create is enabled, so after a successful pick
                        // Create never runs with an empty path.
                        mPathImage = filePath
                        Glide.with(this@UploadImageActivity).load(filePath)
                            .into(findViewById<ImageView>(R.id.imgUpload))
                        setCreateEnabled(true)
                    }
                }, {
                    CoroutineScope(Dispatchers.Main).launch {
                        mDialog.dismiss()
                        showDialogError(
                            "Image upload error",
                            "An error occurred while uploading the photo.",
                            false
                        )
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending status polls would otherwise run against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null)
        // The loading dialog is closed so that it does not outlive the window.
        if (mDialog.isShowing) mDialog.dismiss()
    }
}
