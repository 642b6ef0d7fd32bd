/*
 * Plays a saved video from a path passed in the launching intent and lets the user mute it or
 * share it. onCreate reads the intent extras and requests an in-app review before wiring the
 * buttons. The player is built in onStart and released in onStop, so every return to the screen
 * gets a fresh player. The isMuted flag outlives each player and is reapplied to it. Both share
 * paths turn the file path into a content URI under the authority packageName + ".provider" and
 * log a tracking event chosen by the animator flag.
 */
package com.lorrivio.faceswaq.scences.saved

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.extensions.showShort
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.utils.TrackingEvents
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.io.File

class SavedVideoActivity : BaseActivity() {
    /**
     * File system path of the video, read from the "path" extra; it is both the player source and
     * the file handed to other apps.
     */
    private var path = ""
    /**
     * Kept on the activity rather than the player so the mute choice survives the player being
     * released and rebuilt across stop/start.
     */
    private var isMuted = false
    /**
     * Comes from the "animator" extra, defaulting to false; it only chooses which tracking event a
     * share logs.
     */
    private var isAnimator = false
    /**
     * Assigned only in onStart, so the sound button and releasePlayer assume onStart has already
     * run.
     */
    private lateinit var player: SimpleExoPlayer

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.btnSound).setOnClickListener {
            // The flag is flipped first, then the icon and the volume both follow it: 0f is
            // silent, 1f is full volume.
            isMuted = !isMuted
            if (isMuted) {
                findViewById<ImageView>(R.id.btnSound).setImageResource(R.drawable.ic_sound_off)
                player.volume = 0f
            } else {
                findViewById<ImageView>(R.id.btnSound).setImageResource(R.drawable.ic_sound_on)
                player.volume = 1f
            }
        }

        findViewById<LinearLayout>(R.id.btnMore).setOnClickListener {
            // Picks the analytics event from the animator extra, as shareVideoToApp also does.
            if (isAnimator) {
                TrackingEvents.animatorFinishEvent("share")
            } else {
                TrackingEvents.videoFinishEvent("share")
            }
            val videoUri: Uri? = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".provider",
                File(path)
            )

            if (videoUri != null) {
                val i = Intent(Intent.ACTION_SEND)
                i.type = "video/*"
                i.putExtra(Intent.EXTRA_STREAM, videoUri)
                // The receiving app has no access to this app's private file; this flag lets
                // whichever target the chooser picks read the content URI.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(i, "Share video using"))
            } else {
                showShort("Sharing error")
            }

        }

        // Each of these buttons sends the video to one fixed package, passing a display name used
        // in the not-installed message.
        findViewById<LinearLayout>(R.id.btnFacebook).setOnClickListener {
            shareVideoToApp(
                "com.facebook.katana",
                "Facebook"
            )
        }
        findViewById<LinearLayout>(R.id.btnMessenger).setOnClickListener {
            shareVideoToApp(
                "com.facebook.orca",
                "Messenger"
            )
        }
        findViewById<LinearLayout>(R.id.btnInstagram).setOnClickListener {
            shareVideoToApp(
                "com.instagram.android",
                "Instagram"
            )
        }
        findViewById<LinearLayout>(R.id.btnWhatsapp).setOnClickListener {
            shareVideoToApp(
                "com.whatsapp",
                "WhatsApp"
            )
        }
        findViewById<LinearLayout>(R.id.btnX).setOnClickListener {
            shareVideoToApp(
                "com.twitter.android",
                "X"
            )
        }
    }

    private fun initData() {
        path = intent.getStringExtra("path").toString()
        isAnimator = intent.getBooleanExtra("animator", false)
        // The review request is asynchronous, and the flow launches only if it succeeds; any
        // exception while creating the manager is printed and ignored so the screen still opens.
        try {
            val manager: ReviewManager = ReviewManagerFactory.create(this)
            val request: Task<ReviewInfo> = manager.requestReviewFlow()
            request.addOnCompleteListener(object : OnCompleteListener<ReviewInfo> {
                override fun onComplete(task: Task<ReviewInfo>) {
                    if (task.isSuccessful) {
                        manager.launchReviewFlow(this@SavedVideoActivity, task.result)
                    } else {
                        Log.d("99999999999999", "error")
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initializePlayer() {
        // A new player is built on every onStart to match the release in onStop.
        player = SimpleExoPlayer.Builder(this).build()
        val playerView: PlayerView = findViewById(R.id.playerView)
        playerView.player = player
        // Reapplies the mute state chosen before the activity was last stopped.
        if (isMuted) player.volume = 0f else player.volume = 1f


        val uri: Uri = Uri.parse(path)
        val mediaItem: MediaItem = MediaItem.fromUri(uri)
        player.setMediaItem(mediaItem)
        player.repeatMode = Player.REPEAT_MODE_ALL //set repeat mode
        // With playWhenReady set, playback begins as soon as prepare has buffered enough.
        player.playWhenReady = true
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
            }
        })
        player.prepare()
        player.play()
    }

    /**
     * True whenever the package's info resolves.
     */
    private fun isAppInstalled(packageApp: String): Boolean {
        val pm: PackageManager = packageManager
        return try {
            // A missing package surfaces as NameNotFoundException, which becomes false.
            pm.getPackageInfo(packageApp, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun releasePlayer() {
        player.release()
    }

    /**
     * Bypasses the chooser by targeting a single package. Only if that package is installed does
     * it log the event and build the intent. Exceptions from building the URI fall to the outer
     * catch and are only printed.
     */
    private fun shareVideoToApp(packageApp: String, nameApp: String) {
        try {
            if (isAppInstalled(packageApp)) {

                if (isAnimator) {
                    TrackingEvents.animatorFinishEvent("share")
                } else {
                    TrackingEvents.videoFinishEvent("share")
                }

                val videoUri: Uri = FileProvider.getUriForFile(
                    applicationContext,
                    applicationContext.packageName + ".provider",
                    File(path)
                )

                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "video/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri)
                // setPackage limits resolution to that app; if it has no matching activity,
                // startActivity throws and the inner catch shows a toast.
                shareIntent.setPackage(packageApp)
                try {
                    startActivity(shareIntent)
                } catch (ex: Exception) {
                    showShort("Sharing error")
                }
            } else {
                showShort("Application " + nameApp + " is not installed")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before handleEvents looks up views. initData runs here, before
        // onStart, so path is filled in by the time initializePlayer reads it.
        setContentView(R.layout.activity_saved_video)
        initData()
        handleEvents()
    }

    override fun onStart() {
        super.onStart()
        initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }
}
