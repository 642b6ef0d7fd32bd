/*
 * Shows the settings screen, whose rows open the premium screen, the face and result galleries, a
 * feedback email, an app-share message and a policy page. It also shows the currently selected
 * face image. onCreate creates SharedPrefsImpl before loadImage reads the stored path. loadImage
 * runs again whenever the face gallery, started with request code 101, returns. Each hand-off to
 * an outside app is wrapped so that a missing handler ends in a toast or a printed stack trace.
 */
package com.lorrivio.faceswaq.scences.setting

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.data.source.local.sharepref.SharedPrefsImpl
import com.lorrivio.faceswaq.extensions.showShort
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.facegallery.FaceGalleryActivity
import com.lorrivio.faceswaq.scences.premium.PremiumActivity
import com.lorrivio.faceswaq.scences.resultgallery.ResultGalleryActivity
import de.hdodenhof.circleimageview.CircleImageView

class SettingsActivity : BaseActivity() {
    /**
     * Created in onCreate before the first loadImage; onActivityResult depends on it already
     * existing.
     */
    private lateinit var sharedPrefsImpl: SharedPrefsImpl
    private fun handleEvents() {
        // This button and the remove-ads row open the same premium screen.
        findViewById<ImageView>(R.id.btnPremium).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    PremiumActivity::class.java
                )
            )
        }
        findViewById<LinearLayout>(R.id.btnremoveAds).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    PremiumActivity::class.java
                )
            )
        }
        findViewById<LinearLayout>(R.id.btnFeedback).setOnClickListener {
            sendFeedbackEmail(this)
        }

        findViewById<LinearLayout>(R.id.btnShareFriend).setOnClickListener {
            shareApp()
        }


        findViewById<LinearLayout>(R.id.btnPolicy).setOnClickListener {
            val url = "https://policy.example/privacy-policy.html"
            openUrl(url)
        }
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.btnFaceGallery).setOnClickListener {
            // Request code 101 is matched in onActivityResult to refresh the face image after the
            // gallery closes.
            startActivityForResult(
                Intent(
                    this,
                    FaceGalleryActivity::class.java
                ), 101
            )
        }
        findViewById<LinearLayout>(R.id.btnResult).setOnClickListener {
            startActivity(
                Intent(
                    this,
                    ResultGalleryActivity::class.java
                )
            )
        }
    }

    private fun loadImage() {
        val uriPath = sharedPrefsImpl.getPathSelected()
        // If the stored path cannot be loaded, Glide shows the default face drawable in the
        // circular view.
        Glide.with(this).load(uriPath).error(R.drawable.ic_user_face)
            .into(findViewById<CircleImageView>(R.id.imgFace))
    }

    private fun openUrl(url: String) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: Exception) {
            val text = "No application can handle this request. Please install a webbrowser"
            val duration = Toast.LENGTH_LONG
            val toast = Toast.makeText(this, text, duration)
            toast.show()
            e.printStackTrace()
        }
    }

    private fun sendFeedbackEmail(context: Context) {
        // ACTION_SENDTO with a bare "mailto:" URI lets only email apps resolve it. The address
        // goes in as an array because EXTRA_EMAIL takes a String array.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        val email = "feedback@support.example"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Face Over")
        intent.putExtra(Intent.EXTRA_TEXT, "Feedback Content")
        try {
            context.startActivity(Intent.createChooser(intent, "Feedback Face Over"))
        } catch (e: ActivityNotFoundException) {
            showShort("Email application not found.")
        }
    }

    private fun shareApp() {
        try {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                """
 Hi! I Just checked this app in play store, You must try it out:

 https://play.google.com/store/apps/details?id=$packageName
 """.trimIndent()
            )
            startActivity(Intent.createChooser(sendIntent, "Share App"))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reloads whatever the result code, so even a cancelled gallery visit re-reads the saved
        // path.
        if(requestCode == 101){
            loadImage()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        sharedPrefsImpl = SharedPrefsImpl(this)
        loadImage()
        handleEvents()
    }


}
