/*
 * Shows a looping reference video and a list of its faces, lets the user replace individual faces,
 * then asks the gRPC client to swap them into the video. Everything depends on the companion
 * dataVideo: initData builds the face list, adapter and loading dialog from it, and starts a
 * sign-up call whose callback later reaches getToken. Picking a face goes from onItemClick to the
 * gallery screen and back through onActivityResult, which uploads the chosen image. The handler
 * and callback objects receive this activity and report back through its public methods
 * gotoGenerate, uploadError and checkStatus.
 */
package com.lorrivio.faceswaq.scences.chooseface.video

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemListener
import com.lorrivio.faceswaq.data.model.SignUpRequest
import com.lorrivio.faceswaq.data.remote.api.client.ApiClientSignRef
import com.lorrivio.faceswaq.data.remote.api.client.MyApiClient
import com.lorrivio.faceswaq.data.remote.grpc.GrpcClient
import com.lorrivio.faceswaq.data.remote.grpc.GrpcLoginClient
import com.lorrivio.faceswaq.scences.ads.BaseAdsActivity
import com.lorrivio.faceswaq.scences.chooseface.adapter.FaceAdapter
import com.lorrivio.faceswaq.scences.chooseface.model.Face
import com.lorrivio.faceswaq.scences.facegallery.FaceGalleryActivity
import com.lorrivio.faceswaq.scences.generate.GenerateVideoActivity
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideoRef
import com.lorrivio.faceswaq.utils.Constants
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseFaceVideoRefActivity : BaseAdsActivity(), OnItemListener {
    /**
     * Used by getUploadFaceUrl, checkStatus and generate; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGrpcClient: GrpcClient
    lateinit var mGrpcLoginClient: GrpcLoginClient
    /**
     * Index into mFaces of the row being replaced; onItemClick writes it before launching the
     * gallery and onActivityResult reads it on return.
     */
    var mPosAddFace: Int = 0
    /**
     * Main-looper handler; onDestroy clears all of its pending callbacks so a queued status check
     * cannot fire afterwards.
     */
    var mHandler: Handler? = null
    /**
     * Wraps checkStatus so a status poll can be posted to mHandler.
     */
    var mRunnable: Runnable? = null
    /**
     * Loading dialog, built non-cancelable in initData so the user cannot dismiss it while
     * requests are in flight.
     */
    lateinit var mDialog: Dialog
    /**
     * Identifier sent to getSwapVideoStatus.
     */
    var mName = ""
    /**
     * Passed to GenerateVideoActivity as the "path" extra.
     */
    var mPath = ""
    /**
     * The adapter holds this same list instance, so edits here show after notifyDataSetChanged.
     */
    var mFaces = arrayListOf<Face>()
    lateinit var mFaceAdapter: FaceAdapter
    lateinit var mMyApiClient: MyApiClient
    /**
     * Kept outside the player so the mute state survives the player being rebuilt in each onStart.
     */
    private var mIsMuted = false

    companion object {
        /**
         * Handoff from the opening screen; it must be set before this activity starts, and it is
         * cleared in onDestroy (unless the screen is being recreated) so a later instance never
         * reuses stale data.
         */
        var dataVideo: DataVideoRef? = null
    }

    /**
     * Only request code 100 (from onItemClick) and RESULT_OK are handled; a cancelled pick leaves
     * the row untouched. The chosen path is read from shared preferences, not from the result
     * intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                val pathFaceSelected =
                    mSharedPrefsImpl.getPathSelected()
                // An empty path and a path to a missing file both end in the same revert to the
                // original face.
                if (pathFaceSelected != "") {
                    val file = File(pathFaceSelected)
                    if (file.exists()) {
                        mDialog.show()
                        CoroutineScope(Dispatchers.IO).launch {
                            getUploadFaceUrl(pathFaceSelected)
                        }
                    } else {
                        // No usable face picked: fall back to the original face
                        mFaces[mPosAddFace].hashFaceAdd = mFaces[mPosAddFace].hash
                        mFaces[mPosAddFace].imageAddFace = mFaces[mPosAddFace].imageOriginal
                        mFaceAdapter.notifyDataSetChanged()
                    }
                } else {
                    // Same revert as the missing-file case: hashFaceAdd takes the original hash
                    // and imageAddFace the original image.
                    mFaces[mPosAddFace].hashFaceAdd = mFaces[mPosAddFace].hash
                    mFaces[mPosAddFace].imageAddFace = mFaces[mPosAddFace].imageOriginal
                    mFaceAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The layout must be set before initData looks up views, and handleEvents attaches listeners
     * only after the data is ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_face_video)
        initData()
        handleEvents()
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }

        // Toggling sets volume to 0 or 1 and swaps the icon to match.
        findViewById<ImageView>(R.id.btnSound).setOnClickListener {
            mIsMuted = !mIsMuted
            if (mIsMuted) {
                findViewById<ImageView>(R.id.btnSound).setImageResource(R.drawable.ic_sound_off)
                player.volume = 0f
            } else {
                findViewById<ImageView>(R.id.btnSound).setImageResource(R.drawable.ic_sound_on)
                player.volume = 1f
            }
        }

        // Create always mutes first, then either generates right away for premium users or offers
        // ads; onDismissAds resumes generation after an ad.
        findViewById<TextView>(R.id.btnCreate).setOnClickListener {
            findViewById<ImageView>(R.id.btnSound).setImageResource(R.drawable.ic_sound_off)
            player.volume = 0f
            mIsMuted = true

            // A premium user with no dataVideo gets no action and no message.
            if (Constants.isPremium) {
                if (dataVideo != null) {
                    generate()
                }
            } else {
                showOptionAdsPremium()
            }
        }
    }

    /**
     * Runs only when dataVideo is set; otherwise it shows an error dialog and leaves mDialog,
     * mFaceAdapter and the API clients unassigned.
     */
    private fun initData() {
        dataVideo?.let { data ->
            mFaces = arrayListOf()
            mHandler = Handler(Looper.getMainLooper())
            mFaceAdapter = FaceAdapter(this, mFaces, this)
            findViewById<RecyclerView>(R.id.rvAddFace).adapter = mFaceAdapter

            for (faceRef in data.faces) {
                // Each Face is built from the reference face's hash and url, each passed twice.
                val face = Face(faceRef.hash, faceRef.url, faceRef.url, faceRef.hash)
                mFaces.add(face)
            }

            mGrpcLoginClient = GrpcLoginClient(this)

            mMyApiClient = MyApiClient()

            mDialog = Dialog(this)
            mDialog.setContentView(R.layout.dialog_loading)
            mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            mDialog.setCancelable(false)

            findViewById<TextView>(R.id.btnCreate).isEnabled = true
            findViewById<TextView>(R.id.btnCreate).alpha = 1f

            mRunnable = Runnable {
                checkStatus()
            }

            // The loading dialog stays up until getTokenRoutine has the gRPC client ready or
            // uploadError dismisses it.
            mDialog.show()
            // The sign-up request runs off the main thread while the dialog shown above stays up.
            CoroutineScope(Dispatchers.IO).launch {
                callApi()
            }
        } ?: run {
            showDialogError(
                "File Upload Failed",
                "Something went wrong while uploading your file."
            )
        }
    }

    /**
     * The try covers only exceptions thrown while building and enqueuing the request; its outcome
     * is delivered to SignUpCallback.
     */
    private suspend fun callApi() {
        withContext(Dispatchers.IO) {
            try {
                ApiClientSignRef().create()
                    .signUpNewUser(
                        SignUpRequest("CLIENT_TYPE_ANDROID"),
                        "YOUR_API_KEY"
                    ).enqueue(SignUpCallback(this@ChooseFaceVideoRefActivity))
            } catch (e: Exception) {
                uploadError()
            }
        }
    }

    /**
     * Entry point for the sign-up callback: it hands idToken and this activity to getTokenRoutine
     * on an IO coroutine.
     */
    fun getToken(idToken: String) {
        CoroutineScope(Dispatchers.IO).launch {
            getTokenRoutine(
                idToken,
                this@ChooseFaceVideoRefActivity
            )
        }
    }

    /**
     * The success handler receives the local image path together with this activity, and failures
     * go to UploadUrlFailureHandler.
     */
    private suspend fun getUploadFaceUrl(path: String) {
        withContext(Dispatchers.IO) {
            mGrpcClient.getUploadURL(
                UploadUrlSuccessHandler(
                    path,
                    this@ChooseFaceVideoRefActivity
                ),
                UploadUrlFailureHandler(this@ChooseFaceVideoRefActivity)
            )
        }
    }

    /**
     * Queries the swap status for mName; results go to the status handlers, and a thrown exception
     * ends in uploadError.
     */
    fun checkStatus() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                mGrpcClient.getSwapVideoStatus(
                    mName,
                    StatusSuccessHandler(this@ChooseFaceVideoRefActivity),
                    StatusFailureHandler(this@ChooseFaceVideoRefActivity)
                )
            } catch (e: Exception) {
                uploadError()
            }
        }
    }

    /**
     * The dialog is shown on the calling thread before the IO launch. The whole mFaces list,
     * including replaced rows, is sent with the video hash. If dataVideo is null, the !! throws
     * inside the try and ends in uploadError.
     */
    private fun generate() {
        mDialog.show()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                mGrpcClient.swapVideo(
                    dataVideo?.hash!!,
                    mFaces,
                    SwapSuccessHandler(this@ChooseFaceVideoRefActivity),
                    SwapFailureHandler(this@ChooseFaceVideoRefActivity)
                )
            } catch (e: Exception) {
                uploadError()
            }
        }
    }

    /**
     * Request code 100 ties the gallery result back to onActivityResult.
     */
    override fun onItemClick(position: Int) {
        mPosAddFace = position
        val intent = Intent(this, FaceGalleryActivity::class.java)
        startActivityForResult(intent, 100)
    }

    override fun onDestroy() {
        super.onDestroy()

        // onStop has already run by now, so its dataVideo guard still let the player be released.
        // A screen recreated after a configuration change still needs the video.
        if (!isChangingConfigurations) dataVideo = null
        // Passing null removes every pending callback and message, including any posted mRunnable.
        mHandler?.removeCallbacksAndMessages(null)
        // The isInitialized check is needed because initData leaves mDialog unassigned when
        // dataVideo was null.
        if (::mDialog.isInitialized && mDialog.isShowing) {
            mDialog.dismiss()
        }
    }

    /**
     * Switches to the main dispatcher because handlers may call it from a background thread, then
     * replaces this screen with GenerateVideoActivity.
     */
    fun gotoGenerate() {
        CoroutineScope(Dispatchers.Main).launch {
            if (mDialog.isShowing)
                mDialog.dismiss()

            val intent = Intent(this@ChooseFaceVideoRefActivity, GenerateVideoActivity::class.java)
            intent.putExtra("path", mPath)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Called from IO coroutines and handlers, so the dialog work is posted to the UI thread.
     */
    fun uploadError() {
        runOnUiThread {
            if (mDialog.isShowing)
                mDialog.dismiss()

            showDialogError(
                "File Upload Failed",
                "Something went wrong while uploading your file."
            )
        }
    }

    /**
     * Rebuilt on every onStart and released on every onStop.
     */
    private lateinit var player: SimpleExoPlayer

    /**
     * Volume follows mIsMuted so a restart keeps the user's mute choice; REPEAT_MODE_ALL makes the
     * video loop continuously.
     */
    private fun initializePlayer() {
        player = SimpleExoPlayer.Builder(this).build()
        findViewById<PlayerView>(R.id.playerView).player = player

        if (mIsMuted) {
            player.volume = 0f
        } else {
            player.volume = 1f
        }

        val mediaItem = MediaItem.fromUri(Uri.parse(dataVideo!!.video))

        player.setMediaItem(mediaItem)
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.playWhenReady = true
        player.addListener(PlayerListener())
        player.prepare()
        player.play()
    }

    private fun releasePlayer() {
        player.release()
    }

    /**
     * onStart and onStop use the same dataVideo guard, so a player is released only when one was
     * created.
     */
    override fun onStart() {
        super.onStart()
        if (dataVideo != null)
            initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        if (dataVideo != null)
            releasePlayer()
    }

    /**
     * Resumes the create flow after an ad closes, under the same dataVideo check as the premium
     * path.
     */
    override fun onDismissAds() {
        if (dataVideo != null) {
            generate()
        }
    }
}
