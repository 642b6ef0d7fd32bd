/*
 * Shows the reference videos for the id passed in the launching intent, loaded through a Retrofit
 * call, and opens the face-choosing screen for a tapped item. onCreate builds an empty list and
 * adapter, then starts the request. The response callback appends results to that shared list and
 * refreshes the adapter on the main thread. An empty body, an unsuccessful response or a failure
 * shows an error dialog instead. The tapped item is handed over through a static field on the next
 * activity before it starts.
 */
package com.lorrivio.faceswaq.scences.list_gallery.videos

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemProListener
import com.lorrivio.faceswaq.data.remote.api.client.RetrofitClientData
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.chooseface.video.ChooseFaceVideoRefActivity
import com.lorrivio.faceswaq.scences.list_gallery.videos.adapter.VideoRefAdapter
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideoRef
import com.lorrivio.faceswaq.utils.TrackingEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideosRefActivity : BaseActivity(), OnItemProListener {
    lateinit var mVideos: ArrayList<DataVideoRef>
    lateinit var mVideoAdapter: VideoRefAdapter
    /**
     * Kept after initData so onItemClick can report it together with the tapped position.
     */
    private var id = ""

    private suspend fun callApi(id: String) {
        withContext(Dispatchers.IO) {
            val call =
                RetrofitClientData.getInstance().getItemVideoRefDetail(id)
            // enqueue returns at once and the callbacks run later, so the IO context only covers
            // starting the request.
            call.enqueue(object : Callback<Array<DataVideoRef>> {
                override fun onResponse(
                    call: Call<Array<DataVideoRef>>,
                    response: Response<Array<DataVideoRef>>
                ) {
                    if (response.isSuccessful) {
                        val data = response.body()
                        if (data != null && data.isNotEmpty()) {
                            // This is the same list object the adapter was built with, so
                            // appending here and notifying is how the rows appear.
                            mVideos.addAll(data)
                            CoroutineScope(Dispatchers.Main).launch {
                                mVideoAdapter.notifyDataSetChanged()
                            }
                        } else getApiError()
                    } else getApiError()
                }

                override fun onFailure(call: Call<Array<DataVideoRef>>, t: Throwable) {
                    getApiError()
                }

            })
        }
    }

    fun getApiError() {
        CoroutineScope(Dispatchers.Main).launch {
            showDialogError(
                "Connection errors",
                "Some errors occurred while loading data."
            )
        }
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        val title = intent.getStringExtra("title").toString()
        findViewById<TextView>(R.id.txtTitle).text = title
        // A missing extra becomes the text "null" through toString rather than a null value, and
        // the same holds for the title.
        id = intent.getStringExtra("id").toString()

        mVideos = ArrayList()
        val rvVideos = findViewById<RecyclerView>(R.id.rvVideos)
        mVideoAdapter = VideoRefAdapter(mVideos, this)
        rvVideos.adapter = mVideoAdapter
        CoroutineScope(Dispatchers.IO).launch {
            callApi(id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videos)

        initData()
        handleEvents()
    }

    override fun onItemClick(position: Int) {
        // The tracked position is one-based, so tapping the first row reports 1.
        TrackingEvents.videoEvent(id, position + 1)
        val data = mVideos[position]
        // Set before startActivity so the next screen can read the chosen item when it starts.
        ChooseFaceVideoRefActivity.dataVideo = data
        startActivity(Intent(this, ChooseFaceVideoRefActivity::class.java))
    }
}
