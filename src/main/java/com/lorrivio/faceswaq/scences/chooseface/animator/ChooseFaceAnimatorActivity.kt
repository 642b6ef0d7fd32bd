/*
 * Lets the user put one face from the face gallery onto a looping animator clip and produce the
 * swapped video. The clip plays in an ExoPlayer that is built in onStart and released in onStop,
 * with a mute flag that carries over to each new player. Create, after the premium or ads gate,
 * runs a chain of callbacks: sign-up gives an id token, the gRPC login gives a service token that
 * builds mGrpcClient, the face is uploaded to a granted url, and swapAnimator returns a job name.
 * mRunnable then polls that job until the result url is ready, and any failure re-enables Create
 * and shows an error.
 */
package com.lorrivio.faceswaq.scences.chooseface.animator

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.data.model.SignUpResponse
import com.lorrivio.faceswaq.data.model.SignUpReviveRequest
import com.lorrivio.faceswaq.data.remote.api.client.ApiClientSignRef
import com.lorrivio.faceswaq.data.remote.api.client.MyApiClient
import com.lorrivio.faceswaq.data.remote.grpc.GrpcLoginReviClient
import com.lorrivio.faceswaq.data.remote.grpc.GrpcReviClient
import com.lorrivio.faceswaq.scences.ads.BaseAdsActivity
import com.lorrivio.faceswaq.scences.facegallery.FaceGalleryActivity
import com.lorrivio.faceswaq.scences.generate.GenerateVideoActivity
import com.lorrivio.faceswaq.utils.Constants
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Puts a face from the face gallery on the animator clip of the "path" extra (template "hash").
 * Create: sign-up, gRPC login, face upload, animator swap, status polling, then
 * GenerateVideoActivity with animator = true.
 */
open class ChooseFaceAnimatorActivity : BaseAdsActivity() {
    /**
     * Built in swap once login gives a token; checkStatus runs only after a swap has succeeded, so
     * it can use this field.
     */
    lateinit var mGrpcClient: GrpcReviClient
    lateinit var mGrpcLoginClient: GrpcLoginReviClient
    lateinit var mMyApiClient: MyApiClient
    lateinit var mDialog: Dialog
    lateinit var mHandler: Handler
    lateinit var mRunnable: Runnable
    var mPathVideo = ""
    /**
     * Template hash from the "hash" extra, sent as the first argument of swapAnimator.
     */
    var mHash = ""
    /**
     * Face file path that loadFace reads from shared preferences.
     */
    var mPathFace = ""
    /**
     * Job name returned by swapAnimator and sent with each status poll.
     */
    var mName = ""
    var mPath = ""
    /**
     * Kept outside the player so the chosen volume is applied again when onStart builds a new
     * player.
     */
    private var mIsMuted = false
    private var player: SimpleExoPlayer? = null

    /** The template face to replace; "" lets the service take the clip's face. */
    open fun getHashOriginal(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_face_animator)
        initData()
        loadFace()
        handleEvents()
    }

    private fun initData() {
        mPathVideo = intent.getStringExtra("path").toString()
        mHash = intent.getStringExtra("hash").toString()

        mDialog = Dialog(this)
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setCancelable(false)

        mHandler = Handler(Looper.getMainLooper())
        mGrpcLoginClient = GrpcLoginReviClient(this)
        mMyApiClient = MyApiClient()
        mRunnable = Runnable {
            checkStatus()
        }
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.btnSound).setOnClickListener {
            mIsMuted = !mIsMuted
            findViewById<ImageView>(R.id.btnSound).setImageResource(
                if (mIsMuted) R.drawable.ic_sound_off else R.drawable.ic_sound_on
            )
            // While no player exists, between onStop and onStart, only the flag changes, and the
            // next player picks it up.
            player?.volume = if (mIsMuted) 0f else 1f
        }
        findViewById<RelativeLayout>(R.id.layoutAddPhoto).setOnClickListener {
            // The chosen face comes back through shared preferences on RESULT_OK.
            startActivityForResult(Intent(this, FaceGalleryActivity::class.java), 100)
        }
        // Premium users generate at once; everyone else gets the ads or premium choice, and
        // onDismissAds runs generate afterwards.
        findViewById<TextView>(R.id.btnCreate).setOnClickListener {
            if (Constants.isPremium) {
                generate()
            } else {
                showOptionAdsPremium()
            }
        }
    }

    private fun loadFace() {
        mPathFace = mSharedPrefsImpl.getPathSelected()
        // A stored path whose file is gone counts as no face, so Create stays disabled.
        val hasFace = mPathFace != "" && File(mPathFace).exists()
        if (hasFace) {
            Glide.with(this).load(mPathFace).into(findViewById<ImageView>(R.id.imgFace))
            findViewById<TextView>(R.id.txtTitleAddPhoto).text = getString(R.string.animator_change_face)
        } else {
            findViewById<ImageView>(R.id.imgFace).setImageResource(R.drawable.ic_add)
            findViewById<TextView>(R.id.txtTitleAddPhoto).text = getString(R.string.animator_add_face)
        }
        findViewById<TextView>(R.id.btnCreate).isEnabled = hasFace
        findViewById<TextView>(R.id.btnCreate).alpha = if (hasFace) 1f else 0.5f
    }

    /**
     * Any successful return from the gallery reloads the face, since the choice is read from
     * preferences, not from data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK) {
            loadFace()
        }
    }

    override fun onDismissAds() {
        generate()
    }

    private fun generate() {
        mDialog.show()
        // Disabled while the job runs so repeated taps cannot start a second one.
        findViewById<TextView>(R.id.btnCreate).isEnabled = false
        // The try covers only exceptions thrown while building and enqueueing the request; network
        // errors arrive in onFailure.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                ApiClientSignRef().create()
                    .signUpNewUserRevi(SignUpReviveRequest("CLIENT_TYPE_IOS", true), "YOUR_API_KEY")
                    .enqueue(object : Callback<SignUpResponse> {
                        override fun onResponse(call: Call<SignUpResponse>, response: Response<SignUpResponse>) {
                            val idToken = response.body()?.idToken
                            // Both an HTTP success and a non-empty id token are needed; the swap
                            // runs on IO because the gRPC calls block.
                            if (response.isSuccessful && !idToken.isNullOrEmpty()) {
                                CoroutineScope(Dispatchers.IO).launch { swap(idToken) }
                            } else {
                                uploadError()
                            }
                        }

                        override fun onFailure(call: Call<SignUpResponse>, t: Throwable) {
                            uploadError()
                        }
                    })
            } catch (e: Exception) {
                uploadError()
            }
        }
    }

    /** Runs on IO: the gRPC calls block and answer on this thread. */
    private fun swap(idToken: String) {
        mGrpcLoginClient.login(idToken, { token ->
            mGrpcClient = GrpcReviClient(this, token)
            mGrpcClient.getUploadURL({ url, hash ->
                if (mMyApiClient.uploadFile(url, File(mPathFace), "image/jpeg")) {
                    // The arguments are the template hash, the face to replace from
                    // getHashOriginal, and the hash of the face just uploaded.
                    mGrpcClient.swapAnimator(mHash, getHashOriginal(), hash, { name ->
                        mName = name
                        // The first poll is posted to the main looper at once; checkStatus itself
                        // moves the blocking call to IO.
                        mHandler.post(mRunnable)
                    }, { uploadError() })
                } else {
                    uploadError()
                }
            }, { uploadError() })
        }, { uploadError() })
    }

    fun checkStatus() {
        // Called from mRunnable on the main thread, it launches IO for the blocking status call.
        CoroutineScope(Dispatchers.IO).launch {
            mGrpcClient.getSwapImageStatus(mName, { done, url ->
                if (done) {
                    mPath = url
                    gotoResultVideo()
                } else {
                    // Not ready yet: ask again shortly.
                    mHandler.postDelayed(mRunnable, 2000)
                }
            }, { uploadError() })
        }
    }

    fun gotoResultVideo() {
        // finish keeps Back from returning to this screen after the result opens.
        CoroutineScope(Dispatchers.Main).launch {
            if (mDialog.isShowing) mDialog.dismiss()
            startActivity(
                Intent(this@ChooseFaceAnimatorActivity, GenerateVideoActivity::class.java)
                    .putExtra("path", mPath)
                    .putExtra("animator", true)
            )
            finish()
        }
    }

    fun uploadError() {
        // runOnUiThread lets gRPC and Retrofit callbacks on any thread report a failure.
        runOnUiThread {
            if (mDialog.isShowing) mDialog.dismiss()
            // The screen stays open with the chosen face, so Create can be tried again.
            findViewById<TextView>(R.id.btnCreate).isEnabled = true
            showDialogError(
                "File Upload Failed",
                "Something went wrong while uploading your file.",
                false
            )
        }
    }

    private fun initializePlayer() {
        // Each start builds a new player on mPathVideo that loops the clip and plays as soon as it
        // is ready.
        val newPlayer = SimpleExoPlayer.Builder(this).build()
        findViewById<PlayerView>(R.id.playerView).player = newPlayer
        newPlayer.volume = if (mIsMuted) 0f else 1f
        newPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(mPathVideo)))
        newPlayer.repeatMode = Player.REPEAT_MODE_ALL
        newPlayer.playWhenReady = true
        newPlayer.prepare()
        player = newPlayer
    }

    override fun onStart() {
        super.onStart()
        initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        // Releasing in onStop frees the player while the screen is hidden; onStart builds a fresh
        // one.
        player?.release()
        player = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops polling with the screen.
        mHandler.removeCallbacksAndMessages(null)
        if (::mDialog.isInitialized && mDialog.isShowing) {
            mDialog.dismiss()
        }
    }
}
