/*
 * Lists the videos of one gallery item, fetched over Retrofit, and opens the face-choosing screen
 * for the tapped one. initData reads title, id and premium from the Intent, binds an empty list to
 * VideoAdapter and launches callApi on the IO dispatcher. The enqueue callback appends results to
 * that same list and notifies the adapter on the main thread, or shows an error dialog through
 * getApiError. A tap records a tracking event and hands the video to ChooseFaceVideoActivity
 * through its companion property.
 */
package com.lorrivio.faceswaq.scences.list_gallery.videos

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemProListener
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.chooseface.video.ChooseFaceVideoActivity
import com.lorrivio.faceswaq.scences.list_gallery.videos.adapter.VideoAdapter
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideo
import com.lorrivio.faceswaq.utils.TrackingEvents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.lorrivio.faceswaq.data.remote.api.client.RetrofitClientData

class VideosActivity : BaseActivity(), OnItemProListener {
    /**
     * Shared by reference with VideoAdapter, so rows appear only when items are added here and
     * notifyDataSetChanged is called. It must be created in initData before callApi runs.
     */
    private lateinit var mVideos: ArrayList<DataVideo>
    private lateinit var mVideoAdapter: VideoAdapter
    private var mPremium = ""
    private var id = ""

    private suspend fun callApi(id: String) {
        withContext(Dispatchers.IO) {
            // enqueue returns at once, so withContext finishes before any response arrives; the
            // callbacks switch to Main themselves for UI work.
            RetrofitClientData.getInstance().getItemVideoDetail(id)
                .enqueue(object : Callback<Array<DataVideo>> {
                    override fun onFailure(call: Call<Array<DataVideo>>, t: Throwable) {
                        getApiError()
                    }

                    override fun onResponse(
                        call: Call<Array<DataVideo>>,
                        response: Response<Array<DataVideo>>
                    ) {
                        if (response.isSuccessful) {
                            val videos = response.body()
                            // A missing or empty body is treated as an error
                            if (videos != null && videos.isNotEmpty()) {
                                mVideos.addAll(videos)
                                CoroutineScope(Dispatchers.Main).launch {
                                    mVideoAdapter.notifyDataSetChanged()
                                }
                            } else {
                                getApiError()
                            }
                        } else {
                            getApiError()
                        }
                    }
                })
        }
    }

    /**
     * A network failure, a non-success status and a null or empty body all end here with the same
     * dialog, posted to Main.
     */
    fun getApiError() {
        CoroutineScope(Dispatchers.Main).launch {
            showDialogError(
                "Connection errors",
                "Some errors occurred while loading data."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videos)

        initData()

        handleEvents()
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        // toString on a missing extra gives the text "null" instead of throwing, so a missing id
        // is sent to the API as that string.
        val title = intent.getStringExtra("title").toString()
        findViewById<TextView>(R.id.txtTitle).text = title

        id = intent.getStringExtra("id").toString()

        mPremium = (intent.getStringExtra("premium") as String?).toString()

        mVideos = ArrayList()

        mVideoAdapter =
            VideoAdapter(
                mVideos,
                this
            )

        findViewById<RecyclerView>(R.id.rvVideos).adapter = mVideoAdapter

        CoroutineScope(Dispatchers.IO).launch {
            callApi(id)
        }
    }

    override fun onItemClick(position: Int) {
        // Tracking numbers rows from 1, so position 0 is logged as 1.
        TrackingEvents.videoEvent(id, position + 1)
        val dataVideo = mVideos[position]

        // The chosen video is handed over through the companion property, not the Intent, so it
        // must be set before the activity starts.
        ChooseFaceVideoActivity.dataVideo = dataVideo

        startActivity(
            Intent(
                this,
                ChooseFaceVideoActivity::class.java
            )
        )
    }
}
