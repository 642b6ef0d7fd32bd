/*
 * Runs a chain of callbacks for the user's own video. initData signs up over Retrofit, and
 * uploadVideo logs in over gRPC, uploads the file and hands the faces from addVideo to showFaces,
 * which fills mFaces for the adapter. Tapping a slot stores its index in mPosAddFace before the
 * gallery opens, so onActivityResult and uploadFace know which Face to change. generate sends
 * mHashVideo and mFaces to swapVideo, then mRunnable polls the job every 3000 ms until
 * gotoGenerate opens the result. Network work runs on IO coroutines, changes to mFaces, the
 * adapter and the dialog go back to the UI thread, and every failure ends in uploadError.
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

import com.lorrivio.faceswaq.AddVideoResponse
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemListener
import com.lorrivio.faceswaq.data.model.SignUpRequest
import com.lorrivio.faceswaq.data.model.SignUpResponse
import com.lorrivio.faceswaq.data.remote.api.client.ApiClientSignRef
import com.lorrivio.faceswaq.data.remote.api.client.MyApiClient
import com.lorrivio.faceswaq.data.remote.grpc.GrpcClient
import com.lorrivio.faceswaq.data.remote.grpc.GrpcLoginClient
import com.lorrivio.faceswaq.scences.ads.BaseAdsActivity
import com.lorrivio.faceswaq.scences.chooseface.adapter.FaceAdapter
import com.lorrivio.faceswaq.scences.chooseface.model.Face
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
 * Face swap on the user's own video (extra "path": a local video file). The video is uploaded
 * after sign-up and login, the faces found in it fill the slots, a face per slot comes from the
 * face gallery, and the swap job is polled until GenerateVideoActivity can show the result.
 */
class ChooseFaceVideoCusActivity : BaseAdsActivity(), OnItemListener {
    /**
     * Assigned in uploadVideo once login returns a token; uploadFace, generate and the poll all
     * call it afterwards.
     */
    lateinit var mGrpcClient: GrpcClient
    lateinit var mGrpcLoginClient: GrpcLoginClient
    lateinit var mMyApiClient: MyApiClient
    /**
     * Index into mFaces of the slot tapped last, set by onItemClick and read when the gallery
     * result comes back.
     */
    var mPosAddFace: Int = 0
    var mHandler: Handler? = null
    var mRunnable: Runnable? = null
    lateinit var mDialog: Dialog
    /**
     * Stays empty when initData rejects the extra, which keeps onStart from building a player.
     */
    var mPathVideo = ""
    /**
     * Hash of the uploaded video from addVideo, sent with mFaces to swapVideo.
     */
    var mHashVideo = ""
    /**
     * Job name returned by swapVideo; each status poll queries with it.
     */
    var mName = ""
    /**
     * Result URL of the finished job, handed to GenerateVideoActivity as extra "path".
     */
    var mPath = ""
    /**
     * The adapter holds this same list, so changes show only after notifyDataSetChanged.
     */
    var mFaces = arrayListOf<Face>()
    lateinit var mFaceAdapter: FaceAdapter
    /**
     * Kept across onStop and onStart so a rebuilt player gets the same volume.
     */
    private var mIsMuted = false
    /**
     * Created in onStart, released and nulled in onStop, so the ?. calls cover the stopped screen.
     */
    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_face_video)
        initData()
        handleEvents()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 is the one onItemClick uses to open the gallery.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // As in ChooseFaceVideoRefActivity: the chosen face is read from shared preferences,
            // and no usable face reverts the slot to its original face.
            val pathFaceSelected = mSharedPrefsImpl.getPathSelected()
            if (pathFaceSelected != "" && File(pathFaceSelected).exists()) {
                // The dialog stays up until uploadFace fills the slot or uploadError closes it.
                mDialog.show()
                CoroutineScope(Dispatchers.IO).launch {
                    uploadFace(pathFaceSelected)
                }
            } else {
                // Puts the slot back into the state showFaces gave it, where replacement and
                // original are the same face, e.g. hash h1 gives hashFaceAdd h1 again.
                mFaces[mPosAddFace].hashFaceAdd = mFaces[mPosAddFace].hash
                mFaces[mPosAddFace].imageAddFace = mFaces[mPosAddFace].imageOriginal
                mFaceAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun initData() {
        val path = intent.getStringExtra("path") ?: ""
        // A missing extra becomes an empty path; either that or a missing file stops setup before
        // any client, adapter or dialog is made.
        if (path == "" || !File(path).exists()) {
            showDialogError("File Upload Failed", "Something went wrong while uploading your file.")
            return
        }
        mPathVideo = path
        // The handler runs on the main looper, so postDelayed from IO callbacks fires the runnable
        // on the UI thread, and the runnable moves the gRPC call back to IO.
        mHandler = Handler(Looper.getMainLooper())
        mFaceAdapter = FaceAdapter(this, mFaces, this)
        findViewById<RecyclerView>(R.id.rvAddFace).adapter = mFaceAdapter
        mGrpcLoginClient = GrpcLoginClient(this)
        mMyApiClient = MyApiClient()

        mDialog = Dialog(this)
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setCancelable(false)

        // Polls the swap job on the main-looper handler; onDestroy drops any pending poll.
        mRunnable = Runnable {
            CoroutineScope(Dispatchers.IO).launch {
                // When done, the URL is kept and the result opens; otherwise this same runnable is
                // posted again 3000 ms later, so polling goes on until done or error.
                mGrpcClient.getSwapVideoStatus(mName, { done, url ->
                    if (done) {
                        mPath = url
                        gotoGenerate()
                    } else {
                        mRunnable?.let { mHandler?.postDelayed(it, 3000) }
                    }
                }, { uploadError() })
            }
        }

        // The loading dialog stays up until the faces of the uploaded video are shown or
        // uploadError dismisses it.
        mDialog.show()
        // Sign-up is asynchronous; its callback starts uploadVideo on an IO coroutine with the id
        // token.
        ApiClientSignRef().create()
            .signUpNewUser(SignUpRequest("CLIENT_TYPE_ANDROID"), "YOUR_API_KEY")
            .enqueue(object : Callback<SignUpResponse> {
                override fun onResponse(call: Call<SignUpResponse>, response: Response<SignUpResponse>) {
                    val idToken = response.body()?.idToken
                    // A successful status alone is not enough: a null or empty idToken also counts
                    // as failure.
                    if (response.isSuccessful && !idToken.isNullOrEmpty()) {
                        CoroutineScope(Dispatchers.IO).launch {
                            uploadVideo(idToken)
                        }
                    } else {
                        uploadError()
                    }
                }

                override fun onFailure(call: Call<SignUpResponse>, t: Throwable) {
                    uploadError()
                }
            })
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }

        findViewById<ImageView>(R.id.btnSound).setOnClickListener {
            mIsMuted = !mIsMuted
            if (mIsMuted) {
                findViewById<ImageView>(R.id.btnSound).setImageResource(R.drawable.ic_sound_off)
                player?.volume = 0f
            } else {
                findViewById<ImageView>(R.id.btnSound).setImageResource(R.drawable.ic_sound_on)
                player?.volume = 1f
            }
        }

        // Same rule as the other video screens: mute first, then premium users generate at once
        // and everyone else gets the ads or premium choice (onDismissAds generates).
        findViewById<TextView>(R.id.btnCreate).setOnClickListener {
            findViewById<ImageView>(R.id.btnSound).setImageResource(R.drawable.ic_sound_off)
            player?.volume = 0f
            mIsMuted = true
            if (Constants.isPremium) {
                generate()
            } else {
                showOptionAdsPremium()
            }
        }
    }

    /**
     * Login, then the video goes to a fresh upload slot and addVideo reports the faces in it.
     * Blocking gRPC calls: runs on IO.
     */
    private fun uploadVideo(idToken: String) {
        // Each step runs inside the previous success callback: login, new GrpcClient,
        // getUploadURL, uploadFile, addVideo; any failure callback ends the chain in uploadError.
        mGrpcLoginClient.login(idToken, { token ->
            mGrpcClient = GrpcClient(this, token)
            mGrpcClient.getUploadURL({ url, hash ->
                if (mMyApiClient.uploadFile(url, File(mPathVideo), "video/mp4")) {
                    mGrpcClient.addVideo(hash, { showFaces(it) }, { uploadError() })
                } else {
                    uploadError()
                }
            }, { uploadError() })
        }, { uploadError() })
    }

    /**
     * Each face found starts as its own replacement (hash and url passed twice), so a slot left
     * alone keeps its face. A video without faces cannot be swapped.
     */
    private fun showFaces(response: AddVideoResponse) {
        val info = response.infoVideo
        // Checked before any UI change, so a video without faces leaves mFaces empty and Create
        // unchanged.
        if (info.faceMessageCount == 0) {
            uploadError()
            return
        }
        // mHashVideo and mFaces change on the UI thread because the adapter reads mFaces there.
        runOnUiThread {
            mHashVideo = info.hashVideo
            for (face in info.faceMessageList) {
                mFaces.add(Face(face.hashFace, face.url, face.url, face.hashFace))
            }
            mFaceAdapter.notifyDataSetChanged()
            // Create is enabled only now that mHashVideo and mFaces are set.
            findViewById<TextView>(R.id.btnCreate).isEnabled = true
            findViewById<TextView>(R.id.btnCreate).alpha = 1f
            if (mDialog.isShowing) mDialog.dismiss()
        }
    }

    /**
     * Uploads the picked image to a new upload URL and, on success, writes that URL's hash and the
     * local path into the slot at mPosAddFace.
     */
    private fun uploadFace(path: String) {
        mGrpcClient.getUploadURL({ url, hash ->
            if (mMyApiClient.uploadFile(url, File(path), "image/jpeg")) {
                runOnUiThread {
                    mFaces[mPosAddFace].hashFaceAdd = hash
                    mFaces[mPosAddFace].imageAddFace = path
                    mFaceAdapter.notifyDataSetChanged()
                    if (mDialog.isShowing) mDialog.dismiss()
                }
            } else {
                uploadError()
            }
        }, { uploadError() })
    }

    /**
     * The dialog shown here stays up through all polls until gotoGenerate or uploadError closes
     * it.
     */
    private fun generate() {
        mDialog.show()
        CoroutineScope(Dispatchers.IO).launch {
            mGrpcClient.swapVideo(mHashVideo, mFaces, { name ->
                mName = name
                mRunnable?.let { mHandler?.postDelayed(it, 3000) }
            }, { uploadError() })
        }
    }

    /**
     * The slot is remembered before the gallery opens under request code 100, which
     * onActivityResult checks.
     */
    override fun onItemClick(position: Int) {
        mPosAddFace = position
        startActivityForResult(Intent(this, FaceGalleryActivity::class.java), 100)
    }

    /**
     * Called from the poll's IO callback, so it switches to Main before touching the dialog and
     * starting the result screen; finish then closes this one.
     */
    fun gotoGenerate() {
        CoroutineScope(Dispatchers.Main).launch {
            if (mDialog.isShowing)
                mDialog.dismiss()
            val intent = Intent(this@ChooseFaceVideoCusActivity, GenerateVideoActivity::class.java)
            intent.putExtra("path", mPath)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Works from any thread because it posts to the UI thread; every failing step shows the same
     * error dialog.
     */
    fun uploadError() {
        runOnUiThread {
            if (mDialog.isShowing)
                mDialog.dismiss()
            showDialogError("File Upload Failed", "Something went wrong while uploading your file.")
        }
    }

    override fun onStart() {
        super.onStart()
        // Builds a fresh looping player on each start, with volume taken from mIsMuted.
        if (mPathVideo != "") {
            val exoPlayer = SimpleExoPlayer.Builder(this).build()
            findViewById<PlayerView>(R.id.playerView).player = exoPlayer
            exoPlayer.volume = if (mIsMuted) 0f else 1f
            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(mPathVideo))))
            exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
            exoPlayer.playWhenReady = true
            exoPlayer.prepare()
            player = exoPlayer
        }
    }

    override fun onStop() {
        super.onStop()
        // Releasing here frees the decoder while stopped; onStart makes a new player.
        player?.release()
        player = null
    }

    /**
     * After the ads or premium choice, the swap starts just as for a premium user.
     */
    override fun onDismissAds() {
        generate()
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
        // isInitialized is needed because initData returns before creating mDialog when the video
        // path is rejected.
        if (::mDialog.isInitialized && mDialog.isShowing) {
            mDialog.dismiss()
        }
    }
}
