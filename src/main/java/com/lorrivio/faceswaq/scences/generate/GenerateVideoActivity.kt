/*
 * Plays a generated video from the intent's path in a looping ExoPlayer and offers mute, back and
 * download. The player is built in onStart and released in onStop, so it exists only while the
 * screen is visible, and mIsMuted carries the mute choice into each rebuilt player. Download shows
 * a non-cancelable loading dialog and mutes playback. On an IO coroutine it hands the path and a
 * new file under filesDir to Utils.downloadVideoToBuffer. On success it copies that file to public
 * Pictures for the media scanner, then opens SavedVideoActivity on the main thread and finishes.
 * On failure it closes the dialog and shows a short message.
 */
package com.lorrivio.faceswaq.scences.generate

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView
import android.widget.TextView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.extensions.showShort
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.saved.SavedVideoActivity
import com.lorrivio.faceswaq.utils.TrackingEvents
import com.lorrivio.faceswaq.utils.Utils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GenerateVideoActivity : BaseActivity() {

    /**
     * Chooses which tracking event the download fires and is forwarded to SavedVideoActivity.
     */
    var mIsAnimator: Boolean = false
    var mPath: String = ""
    private lateinit var player: SimpleExoPlayer
    /**
     * Outlives each player instance, so a mute set before onStop is restored by initializePlayer.
     */
    private var mIsMuted: Boolean = false
    /**
     * Set in initData, which onCreate runs before handleEvents, so every click handler can use it.
     */
    lateinit var mDialog: Dialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_video)
        initData()
        handleEvents()
    }

    private fun handleEvents() {
        findViewById<TextView>(R.id.btnDownload).setOnClickListener {
            if (mIsAnimator) {
                TrackingEvents.animatorFinishEvent("download")
            } else {
                TrackingEvents.videoFinishEvent("download")
            }
            mDialog.show()
            // Icon, volume and flag are changed together, so the next sound tap unmutes
            // consistently.
            findViewById<ImageView>(R.id.btnSound).setImageResource(R.drawable.ic_sound_off)
            player.volume = 0f
            mIsMuted = true
            CoroutineScope(Dispatchers.IO).launch {
                val dir = File(filesDir, "resultgallerys")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // The millisecond timestamp gives each download a distinct file name within the
                // folder.
                val outputFile = File(dir, "lorrivio_${System.currentTimeMillis()}.mp4")

                Utils.downloadVideoToBuffer(mPath, outputFile, {
                    // Runs on the callback's own thread, before switching to Main for UI work.
                    scanMedia(this@GenerateVideoActivity, File(it))
                    CoroutineScope(Dispatchers.Main).launch {
                        val savedVideoIntent = Intent(this@GenerateVideoActivity, SavedVideoActivity::class.java)
                        savedVideoIntent.putExtra("path",it)
                        savedVideoIntent.putExtra("animator",mIsAnimator)
                        // If the user pressed back during the download, the activity is finishing,
                        // so no navigation happens.
                        if (!isFinishing) {
                            if (mDialog.isShowing) {
                                mDialog.dismiss()
                            }
                            startActivity(savedVideoIntent)
                            finish()
                        }
                    }
                }, {

                    // Dialog and toast calls must run on the main thread, hence the Main scope.
                    CoroutineScope(Dispatchers.Main).launch {
                        mDialog.dismiss()
                        this@GenerateVideoActivity.showShort( "Download failed. Please try again.")

                    }
                })
            }



        }
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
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
    }

    private fun initData() {
        mPath = intent.getStringExtra("path").toString()
        mIsAnimator = intent.getBooleanExtra("animator", false)

        // Non-cancelable, so the user cannot dismiss it while the download is running.
        mDialog = Dialog(this)
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setCancelable(false)
    }

    /**
     * A fresh player is built on every onStart because onStop released the previous one.
     */
    private fun initializePlayer() {
        player = SimpleExoPlayer.Builder(this).build()
        findViewById<PlayerView>(R.id.playerView).player = player
        if (mIsMuted) {
            player.volume = 0f
        } else {
            player.volume = 1f
        }
        val videoUri = Uri.parse(mPath)
        val mediaItem = MediaItem.fromUri(videoUri)
        player.setMediaItem(mediaItem)
        // Repeats the single item endlessly, and playWhenReady starts it once prepare finishes.
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.playWhenReady = true


        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
            }
        })
        player.prepare()
        player.play()

    }

    private fun releasePlayer() {
        player.release()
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
     * Copies the file into public Pictures under its own name, replacing any file of that name,
     * and asks the media scanner to index it as video/mp4.
     */
    fun scanMedia(context: Context, videoFile: File) {

        try {
            // Save the file to the public external storage directory
            val destDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
            val destFile = File(destDir, videoFile.name)
            videoFile.copyTo(destFile, overwrite = true)

            // Scan the media file
            MediaScannerConnection.scanFile(
                context,
                arrayOf(destFile.absolutePath),
                arrayOf("video/mp4"),
                null
            )
        } catch (e: Exception) {
            // Errors are only printed, so a failed copy still lets the caller continue to the
            // saved screen.
            e.printStackTrace()
        }
    }
}
