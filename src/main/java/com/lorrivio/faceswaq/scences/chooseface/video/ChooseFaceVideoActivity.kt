/*
 * Lets the user choose a replacement face for each face in a handed-in video, uploads each chosen
 * image, then submits a swap job and polls it until a result video URL comes back. initData builds
 * one row per face from dataVideo. Tapping a row opens the face gallery, and the picked image is
 * uploaded, with the returned URL stored on the row at mPosAddFace. Create is enabled once every
 * row has a URL; it then runs create directly for premium users, or after the ad path through
 * onDismissAds. generate stores the job id in mId, then checkStatus and callApiCheckStatus repeat
 * every 3000 ms until gotoGenerate opens the result or uploadError shows a failure dialog.
 */
package com.lorrivio.faceswaq.scences.chooseface.video

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemListener
import com.lorrivio.faceswaq.data.model.SwapVideoResponse
import com.lorrivio.faceswaq.data.model.UploadImageVideoResponse
import com.lorrivio.faceswaq.data.model.VideoResponse
import com.lorrivio.faceswaq.data.remote.api.client.ApiClientVideoFMod
import com.lorrivio.faceswaq.data.remote.api.service.ApiService5
import com.lorrivio.faceswaq.scences.ads.BaseAdsActivity
import com.lorrivio.faceswaq.scences.chooseface.adapter.FaceVideo
import com.lorrivio.faceswaq.scences.chooseface.adapter.FaceVideoAdapter
import com.lorrivio.faceswaq.scences.facegallery.FaceGalleryActivity
import com.lorrivio.faceswaq.scences.generate.GenerateVideoActivity
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideo
import com.lorrivio.faceswaq.utils.Constants
import com.lorrivio.faceswaq.utils.Utils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import java.io.File
import kotlinx.android.synthetic.main.activity_choose_face_video.*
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

/**
 * Passes itself to FaceVideoAdapter as the OnItemListener, so row taps arrive in onItemClick.
 */
class ChooseFaceVideoActivity : BaseAdsActivity(), OnItemListener {

    companion object {
        /**
         * Handed in from outside before this screen starts and cleared in onDestroy (unless the
         * screen is being recreated), so it only describes the video for this screen.
         */
        var dataVideo: DataVideo? = null
    }

    /**
     * Index into mFaces of the row being filled; it is read again when the upload reply arrives,
     * so the URL goes to whichever row this holds at that moment.
     */
    var mPosAddFace = 0
    lateinit var mFaceAdapter: FaceVideoAdapter
    /**
     * One entry per face of dataVideo, in the same order; an empty urlFaceAdd means that row has
     * no uploaded face yet.
     */
    lateinit var mFaces: ArrayList<FaceVideo>
    /**
     * Kept outside the player so initializePlayer can restore the same volume each time the player
     * is rebuilt in onStart.
     */
    private var mIsMuted = false
    private lateinit var mHandler: Handler
    lateinit var mDialog: Dialog
    /**
     * Result video URL, handed to GenerateVideoActivity as the "path" extra.
     */
    var mPath = ""
    /**
     * Job id returned by swapVideo and sent with every status poll.
     */
    var mId = ""
    private lateinit var player: SimpleExoPlayer
    private lateinit var mRunnable: Runnable
    lateinit var apiService5: ApiService5
    /**
     * Filled in initData from Utils.userID and Utils.getId, and sent as the first and fourth
     * arguments of every API call here.
     */
    var sign = ""
    var uid = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initData, because initData reaches rvAddFace through the
        // synthetic view binding.
        setContentView(R.layout.activity_choose_face_video)
        initData()
        handleEvents()
    }

    /**
     * The ad path ends in the same create call that premium users reach directly.
     */
    override fun onDismissAds() {
        create()
    }

    /**
     * Request code 100 is the one onActivityResult matches.
     */
    override fun onItemClick(position: Int) {
        mPosAddFace = position
        startActivityForResult(Intent(this, FaceGalleryActivity::class.java), 100)
    }

    /**
     * The gallery's choice is read from shared prefs, not from the result intent. An empty or
     * missing file clears that row and disables Create, because isCreateEnable would now be false.
     * A real file shows the loading dialog and uploads it off the main thread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            try {
                val path = mSharedPrefsImpl.pathSelected
                if (path == "" || !File(path).exists()) {
                    mFaces[mPosAddFace].urlFaceAdd = ""
                    mFaceAdapter.notifyDataSetChanged()
                    if (btnCreate.isEnabled) {
                        btnCreate.isEnabled = false
                        btnCreate.alpha = 0.5f
                    }
                } else {
                    mDialog.show()
                    CoroutineScope(Dispatchers.IO).launch {
                        uploadImageUrl(path)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    /**
     * If dataVideo is null, this shows an error and returns before any other field is set.
     */
    private fun initData() {
        if (dataVideo == null) {
            showDialogError("File Upload Failed", "Something went wrong while uploading your file.")
            return
        }
        val faceAdd = dataVideo?.faces
        mFaces = ArrayList()
        // For example, a video with two faces gives two rows, each with an empty URL until an
        // upload fills it.
        faceAdd!!.forEach {
            mFaces.add(FaceVideo(it, ""))
        }
        mFaceAdapter = FaceVideoAdapter(this, mFaces, this)
        rvAddFace.adapter = mFaceAdapter
        mHandler = Handler(Looper.getMainLooper())
        mDialog = Dialog(this)
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setCancelable(false)
        apiService5 = ApiClientVideoFMod().create()
        sign = Utils.userID
        uid = Utils.getId(this)
        // Polls the swap job status
        mRunnable = Runnable {
            // The runnable runs on the main looper and hands the network call to an IO coroutine;
            // failures inside the call come back through the Retrofit callbacks.
            try {
                CoroutineScope(Dispatchers.IO).launch {
                    callApiCheckStatus()
                }
            } catch (e: Exception) {
                uploadError()
            }
        }
    }

    private fun handleEvents() {
        btnBack.setOnClickListener {
            finish()
        }
        btnSound.setOnClickListener {
            // Each tap flips the icon and sets the volume to either 0 or 1.
            mIsMuted = !mIsMuted
            if (mIsMuted) {
                btnSound.setImageResource(R.drawable.ic_sound_off)
                player.volume = 0f
            } else {
                btnSound.setImageResource(R.drawable.ic_sound_on)
                player.volume = 1f
            }
        }
        btnCreate.setOnClickListener {
            // Create also mutes playback and sets mIsMuted, so a player rebuilt later in onStart
            // stays muted.
            btnSound.setImageResource(R.drawable.ic_sound_off)
            player.volume = 0f
            mIsMuted = true
            if (Constants.getIsPremium()) {
                create()
            } else {
                showOptionAdsPremium()
            }
        }
    }

    /**
     * A new player is built on every onStart. Its volume comes from mIsMuted, and REPEAT_MODE_ALL
     * loops the template video. Without a video URI, it shows the error dialog instead.
     */
    private fun initializePlayer() {
        player = SimpleExoPlayer.Builder(this)
            .build()
        playerView.player = player
        if (mIsMuted) {
            player.volume = 0f
        } else {
            player.volume = 1f
        }
        val uriVideo = dataVideo?.video
        if (uriVideo != null) {
            val mediaItem = MediaItem.fromUri(Uri.parse(uriVideo))
            player.setMediaItem(mediaItem)
            player.repeatMode = Player.REPEAT_MODE_ALL
            player.playWhenReady = true
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {

                }
            })
            player.prepare()
            player.play()

        } else {
            showDialogError("File Upload Failed", "Something went wrong while uploading your file.")
        }


    }

    /**
     * Paired with initializePlayer: the player made in onStart is released in onStop.
     */
    private fun releasePlayer() {
        player.release()
    }

    /**
     * Sends the image as a multipart part named "files" with an image/jpg media type. Dialog and
     * adapter updates are moved to a Main coroutine before touching views.
     */
    private suspend fun uploadImageUrl(path: String) {
        withContext(Dispatchers.IO) {
            val imageFile = File(path)
            val fileName = imageFile.name
            val requestFile: RequestBody = RequestBody.create("image/jpg".toMediaTypeOrNull(), imageFile)
            val body: MultipartBody.Part = MultipartBody.Part.createFormData("files", fileName, requestFile)
            apiService5.upload(sign, System.currentTimeMillis().toString(), "3.34.12", uid, body).enqueue(object : Callback<UploadImageVideoResponse> {
                override fun onFailure(call: Call<UploadImageVideoResponse>, t: Throwable) {
                    uploadError()
                }

                override fun onResponse(call: Call<UploadImageVideoResponse>, response: Response<UploadImageVideoResponse>) {
                    if (response.isSuccessful) {
                        val result = response.body()
                        // Success needs an HTTP success, a body code of 200 and at least one URL,
                        // and only the first URL is used. Any other outcome goes to uploadError
                        // and leaves the row unchanged.
                        if (result != null && result.code == 200 && result.urls.size > 0) {
                            mFaces[mPosAddFace].urlFaceAdd = result.urls[0]
                            CoroutineScope(Dispatchers.Main).launch {
                                mDialog.dismiss()
                                mFaceAdapter.notifyDataSetChanged()
                                checkButtonCreate()
                            }
                        } else {
                            uploadError()
                        }
                    } else {
                        uploadError()
                    }
                }


            })
        }
    }

    /**
     * Only ever enables Create; disabling happens in onActivityResult when a pick is empty.
     */
    fun checkButtonCreate() {
        if (isCreateEnable()) {
            btnCreate.alpha = 1f
            btnCreate.isEnabled = true
        }
    }


    /**
     * Returns false at the first row with an empty URL. For example, ["a", ""] gives false, while
     * ["a", "b"] or an empty list gives true.
     */
    private fun isCreateEnable(): Boolean {
        mFaces.forEach {
            if (it.urlFaceAdd == "") {
                return false
            }
        }
        return true
    }


    /**
     * The loading dialog stays up through the whole swap and polling, until gotoGenerate or
     * uploadError dismisses it.
     */
    private fun create() {
        mDialog.show()
        CoroutineScope(Dispatchers.IO).launch {
            generate()
        }
    }


    private suspend fun generate() {
        withContext(Dispatchers.IO) {
            // Face URLs are collected in row order, which matches the order of dataVideo.faces.
            val facesAdd = ArrayList<String>()
            mFaces.forEach {
                facesAdd.add(it.urlFaceAdd)
            }
            // Throws if dataVideo has been cleared, which onDestroy does when the screen is not
            // being recreated.
            val data = dataVideo!!
            apiService5.swapVideo(
                sign,
                System.currentTimeMillis().toString(),
                "3.34.12",
                uid,
                getString(R.string.pkg2),
                "1",
                data.projectId,
                data.modelId,
                data.templateId,
                facesAdd,
                "1"
            ).enqueue(object : Callback<SwapVideoResponse> {
                override fun onFailure(call: Call<SwapVideoResponse>, t: Throwable) {
                    uploadError()
                }

                override fun onResponse(call: Call<SwapVideoResponse>, response: Response<SwapVideoResponse>) {
                    if (response.isSuccessful) {
                        val result = response.body()
                        if (result != null && result.code == 200 && result.data != null) {
                            // mId must be set before the first poll, because callApiCheckStatus
                            // reads it when each poll runs.
                            mId = result.data.jobId
                            checkStatus()
                        } else {
                            uploadError()
                        }
                    } else {
                        uploadError()
                    }
                }

            })
        }
    }

    /**
     * Shared failure path for upload, swap submission and polling. It runs on Main and only
     * dismisses the dialog if it is showing.
     */
    fun uploadError() {
        CoroutineScope(Dispatchers.Main).launch {
            if (mDialog.isShowing) {
                mDialog.dismiss()
            }
            showDialogError("File Upload Failed", "Something went wrong while uploading your file.")
        }

    }


    fun checkStatus() {
        // Each status poll runs 3000 ms after the last one, and it is queued on the main-looper
        // handler so onDestroy can cancel it; a reply that arrives after onDestroy queues none.
        if (!isDestroyed) mHandler.postDelayed(mRunnable, 3000)
    }


    suspend fun callApiCheckStatus() {
        withContext(Dispatchers.IO) {
            // Every poll sends the stored mId, so only the job from the last generate call is
            // checked.
            apiService5.checkStatus(
                sign,
                System.currentTimeMillis().toString(),
                "3.34.12",
                uid,
                getString(R.string.pkg2),
                "1",
                mId
            ).enqueue(object : Callback<VideoResponse> {
                override fun onFailure(call: Call<VideoResponse>, t: Throwable) {
                    uploadError()
                }

                override fun onResponse(call: Call<VideoResponse>, response: Response<VideoResponse>) {
                    if (response.isSuccessful) {
                        val item = response.body()
                        // A code-200 body without data is treated as not ready, so it is polled
                        // again; any other code means the job failed.
                        if (item != null && item.code == 200 && item.data != null) {
                            // The URL sits under videoFaceFusionOutput; a null output is treated
                            // the same as a missing URL.
                            val url = item.data.videoFaceFusionOutput?.videoUrl
                            if (url != null && url != "") {
                                mPath = url
                                gotoGenerate()
                            } else {
                                // A 200 reply with no video URL yet means the job is still
                                // running, so polling goes on.
                                checkStatus()
                            }
                        } else if (item?.code == 200) {
                            checkStatus()
                        } else {
                            uploadError()
                        }
                    } else {
                        uploadError()
                    }
                }


            })
        }
    }


    /**
     * Finishing after starting GenerateVideoActivity takes this screen off the back stack. That
     * also triggers onDestroy, which cancels any queued poll and clears dataVideo.
     */
    fun gotoGenerate() {
        CoroutineScope(Dispatchers.Main).launch {
            mDialog.dismiss()
            val intent = Intent(this@ChooseFaceVideoActivity, GenerateVideoActivity::class.java)
            intent.putExtra("path", mPath)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Removing all handler callbacks drops any queued poll. The try/catch also covers the lateinit
     * fields left unset when initData returned early.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mHandler.removeCallbacksAndMessages(null)
            // Clears the shared handoff so a later screen cannot pick up this video; a screen
            // recreated after a configuration change still needs it.
            if (!isChangingConfigurations) dataVideo = null
            if (mDialog.isShowing) {
                mDialog.dismiss()
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
