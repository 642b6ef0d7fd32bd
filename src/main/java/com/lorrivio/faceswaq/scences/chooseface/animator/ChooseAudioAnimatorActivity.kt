/*
 * Shows the photo passed in the "path" extra, lets the user pick an audio file through the system
 * chooser, preview it once, and start a server job that combines image and audio. Tapping create
 * shows a non-cancelable loading dialog, disables the button and sends a sign-up request whose
 * callback receives this activity. The public suspend steps (getToken, getUploadImageUrl,
 * uploadAudio, swapAnimator, checkStatus) each hand the activity to success and failure objects.
 * They share mGrpcClient, the hash fields, mName and mPath. uploadError is the shared way back to
 * an idle screen.
 */
package com.lorrivio.faceswaq.scences.chooseface.animator

import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.data.model.SignUpReviveRequest
import com.lorrivio.faceswaq.data.remote.api.client.ApiClientSignRef
import com.lorrivio.faceswaq.data.remote.api.client.MyApiClient
import com.lorrivio.faceswaq.data.remote.grpc.GrpcLoginReviClient
import com.lorrivio.faceswaq.data.remote.grpc.GrpcReviClient
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.generate.GenerateVideoActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChooseAudioAnimatorActivity : BaseActivity() {

    /**
     * Loading dialog built in initData; it is shown by create and by a successful audio pick, and
     * the only dismissal here is in uploadError.
     */
    lateinit var mDialog: Dialog
    private var mediaPlayer: MediaPlayer? = null
    /**
     * An empty string means no audio has been chosen yet; the card click and uploadError both test
     * mPathAudio against "".
     */
    var mPathImage = ""
    var mPathAudio = ""
    var mHashAudio = ""
    /**
     * The three hash fields are passed together to swapAnimatorAdd, and mName to the status
     * request.
     */
    var mHashImageOriginal = ""
    var mHashImageFace = ""
    var mName = ""
    /**
     * Forwarded as the "path" extra to GenerateVideoActivity by gotoResultVideo.
     */
    var mPath = ""
    /**
     * Created only in getUploadImageUrl, so uploadAudio, swapAnimator and checkStatus throw
     * UninitializedPropertyAccessException if called before it; checkStatus turns that into
     * uploadError.
     */
    lateinit var mGrpcClient: GrpcReviClient
    lateinit var mGrpcLoginClient: GrpcLoginReviClient
    lateinit var mMyApiClient: MyApiClient
    /**
     * When run, launches InitDataRunTask on the IO dispatcher with this activity.
     */
    lateinit var mRunnable: Runnable
    lateinit var mHandler: Handler
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_audio_animator)
        initData()
        handleEvents()
    }

    private fun handleEvents() {

        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.layoutAddAudio).setOnClickListener {
            gotoGalleryScreen()
        }
        // With audio chosen, a tap stops a playing preview or starts a single play, switching the
        // icon to match; without audio it opens the picker.
        findViewById<CardView>(R.id.cardAddAudio).setOnClickListener {
            if(mPathAudio != ""){
                if (mediaPlayer != null && mediaPlayer!!.isPlaying){
                    findViewById<ImageView>(R.id.imgAudio).setImageResource(R.drawable.ic_play_audio)
                    releaseMediaPlayer()
                }else{
                    findViewById<ImageView>(R.id.imgAudio).setImageResource(R.drawable.ic_pause_audio)
                    playAudioWithLooping(false)
                }

            }else{
                gotoGalleryScreen()
            }
        }
        findViewById<TextView>(R.id.btnCreate).setOnClickListener {
            create()
        }
    }

    /**
     * Request code 13 is the one onActivityResult accepts; a failure to start the chooser is only
     * printed.
     */
    private fun gotoGalleryScreen() {
        try {
            var pickIntent = Intent(Intent.ACTION_GET_CONTENT)
            pickIntent.type = "audio/*"
            startActivityForResult(Intent.createChooser(pickIntent, "Select Audio"), 13)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun gotoResultVideo(){
        startActivity(
            Intent(
                this,
                GenerateVideoActivity::class.java
            ).putExtra("path", mPath)
                .putExtra("animator", true)
        )
        // Finishing removes this screen, so back from the result does not return here.
        finish()
    }

    /**
     * Nulling the field lets the isPlaying check and the next play see that no player exists;
     * errors from stop, for example on a player that never prepared, are only printed.
     */
    private fun releaseMediaPlayer() {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initData() {

       // A missing extra gives null, and toString turns it into the text "null", so mPathImage
       // itself is never null.
       mPathImage  = intent.getStringExtra("path").toString()

        // With both caches off, a file rewritten at the same path is decoded again instead of
        // shown from cache.
        Glide.with(this).load(mPathImage)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(findViewById<ImageView>(R.id.imgPhoto))

        mDialog = Dialog(this)
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setCancelable(false)

        mHandler = Handler(Looper.getMainLooper())
        mGrpcLoginClient = GrpcLoginReviClient(this)
        mMyApiClient = MyApiClient()
        mRunnable = Runnable {
            CoroutineScope(Dispatchers.IO).launch {
                InitDataRunTask(this@ChooseAudioAnimatorActivity)
            }
        }
    }

    /**
     * enqueue returns at once; the response is handled by SignUpCallback, which receives this
     * activity.
     */
    private suspend fun callApi() = withContext(Dispatchers.IO) {
        val signUpReq = SignUpReviveRequest("CLIENT_TYPE_IOS", true)
        val api = ApiClientSignRef()
        val call = api.create().signUpNewUserRevi(signUpReq, "YOUR_API_KEY")
        call.enqueue(SignUpCallback(this@ChooseAudioAnimatorActivity))
    }

    private fun create() {
        mDialog.show()
        // Keeps a second tap from sending another sign-up while the first is in flight.
        findViewById<TextView>(R.id.btnCreate).isEnabled = false
        CoroutineScope(Dispatchers.IO).launch {
            callApi()
        }
    }

    suspend fun getToken(idToken: String): Unit = withContext(Dispatchers.IO){
        GetTokenTask(idToken,this@ChooseAudioAnimatorActivity)
    }

     /**
      * A new client is built for each token; any exception from building it or from requesting the
      * URL goes to uploadError.
      */
     suspend fun getUploadImageUrl(token: String): Unit = withContext(Dispatchers.IO){
         try {
             mGrpcClient = GrpcReviClient(this@ChooseAudioAnimatorActivity, token)
             mGrpcClient.getUploadURL(UploadUrlSuccess(this@ChooseAudioAnimatorActivity), UploadUrlFailure(this@ChooseAudioAnimatorActivity))
         }catch(e: Exception){
             uploadError()
         }

     }

    suspend fun uploadAudio(): Unit = withContext(Dispatchers.IO){
        mGrpcClient.getUploadAudioURL(UploadAudioSuccess(this@ChooseAudioAnimatorActivity), UploadAudioFailure(this@ChooseAudioAnimatorActivity))
    }

    suspend fun swapAnimator(): Unit = withContext(Dispatchers.IO){
        mGrpcClient.swapAnimatorAdd(mHashImageOriginal,mHashImageFace,mHashAudio,SwapAnimatorSuccess(this@ChooseAudioAnimatorActivity),SwapAnimatorFailure(this@ChooseAudioAnimatorActivity))
    }
    suspend fun checkStatus(): Unit = withContext(Dispatchers.IO){
        try{
            mGrpcClient.getSwapImageStatus(mName,SwapImageStatusSuccess(this@ChooseAudioAnimatorActivity),SwapImageStatusFailure(this@ChooseAudioAnimatorActivity))
        }catch(e: Exception){
            e.printStackTrace()
            uploadError()
        }


    }

    /**
     * Callers run on IO, so UI work is moved to the main dispatcher; the button comes back enabled
     * only when an audio path is set.
     */
    fun uploadError(){
        CoroutineScope(Dispatchers.Main).launch {
            if(mDialog.isShowing){
                mDialog.dismiss()
            }
            findViewById<TextView>(R.id.btnCreate).isEnabled = mPathAudio != ""

            showDialogError("File Upload Failed", "Something went wrong while uploading your file.",false)
        }

    }
    /**
     * With loopForever false, completion resets the icon to play and frees the player; releasing
     * first keeps at most one player alive.
     */
    private fun playAudioWithLooping(loopForever: Boolean) {
        releaseMediaPlayer()
        mediaPlayer = MediaPlayer()
        if(!loopForever){
            mediaPlayer!!.setOnCompletionListener {
                findViewById<ImageView>(R.id.imgAudio).setImageResource(R.drawable.ic_play_audio)
                releaseMediaPlayer()
            }
        }
        // The setup works on this player even if a later tap has released or replaced it; an
        // unreadable file or a released player only ends this setup.
        val player = mediaPlayer!!
        CoroutineScope(Dispatchers.IO).launch {
            try {
                player.setDataSource(mPathAudio)
                player.isLooping = loopForever
                player.setOnPreparedListener { mp -> mp.start() }
                player.prepareAsync()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseMediaPlayer()
    }

    /**
     * Only request 13 with RESULT_OK and a non-null Uri shows the dialog and starts
     * UploadResultTask on GlobalScope.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 13) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.data != null) {
                    val audioUri = data.data
                    if (audioUri != null) {
                        mDialog.show()
                        GlobalScope.launch(Dispatchers.IO){
                            UploadResultTask(audioUri, this@ChooseAudioAnimatorActivity)
                        }
                    }
                }
            }
        }
    }

    // Cuts the URL right after its last ".m4a", or returns "" when there is none.
     fun getUrl(url: String):String{
        // For "a/b.m4a?t=1" lastIndexOf gives 3, and substring(0, 7) yields "a/b.m4a".
        val lastIndex = url.lastIndexOf(".m4a")
        return if (lastIndex != -1) {
            url.substring(0, lastIndex + 4)
        } else {
            ""
        }
    }
}
