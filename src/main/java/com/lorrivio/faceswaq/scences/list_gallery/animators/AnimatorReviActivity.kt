/*
 * Shows the animation items for one id passed in the launching intent, loaded from a remote
 * service, and opens a face-choosing screen for the tapped item. onCreate inflates the layout,
 * then initData reads the extras, builds the shared mAnimations list and its adapter, and starts
 * callApi off the main thread. callApi appends results to that same list and refreshes the adapter
 * on the main thread, while each failure path goes through getApiError. onItemClick reads from the
 * list by position, so it relies on initData having run first.
 */
package com.lorrivio.faceswaq.scences.list_gallery.animators

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemProListener
import com.lorrivio.faceswaq.data.remote.api.client.RetrofitClientData
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.chooseface.animator.ChooseFaceAnimator2Activity
import com.lorrivio.faceswaq.scences.list_gallery.animators.adapter.Animator2Adapter
import com.lorrivio.faceswaq.scences.list_gallery.animators.model.DataAnimation2
import com.lorrivio.faceswaq.utils.TrackingEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AnimatorReviActivity : BaseActivity(), OnItemProListener {
    lateinit var mAnimations: ArrayList<DataAnimation2>
    lateinit var mAnimatorAdapter: Animator2Adapter
    private var animatorId: String = ""

    /**
     * enqueue returns at once, so withContext only moves the enqueue call onto IO; results arrive
     * later in the callbacks, not when this function returns.
     */
    private suspend fun callApi(id: String) {
        withContext(Dispatchers.IO) {
            var apiInterface: Call<Array<DataAnimation2>> =
                RetrofitClientData.getInstance()
                    .getItemAnimator2Detail(id)
            apiInterface.enqueue(object : Callback<Array<DataAnimation2>> {
                override fun onFailure(call: Call<Array<DataAnimation2>>, t: Throwable) {
                    getApiError()
                }

                override fun onResponse(
                    call: Call<Array<DataAnimation2>>,
                    response: Response<Array<DataAnimation2>>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        // A null or empty array is treated as an error, so the list stays empty
                        // and the dialog appears.
                        if (body != null && body.isNotEmpty()) {
                            // Items are appended, not replaced; the adapter holds this same list,
                            // so notifying it is enough to show them.
                            mAnimations.addAll(body)
                            CoroutineScope(Dispatchers.Main).launch {
                                mAnimatorAdapter.notifyDataSetChanged()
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
     * Posting to Main lets any callback thread call this and still show the dialog safely on the
     * UI thread.
     */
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
        // getStringExtra returns null for a missing extra, and toString turns that into the text
        // "null" instead of failing.
        val title = intent.getStringExtra("title").toString()
        findViewById<TextView>(R.id.txtTitle).text = title
        animatorId = intent.getStringExtra("id").toString()
        // These lateinit fields must be set before the request starts, since the callback and
        // onItemClick both use them.
        mAnimations = ArrayList()
        mAnimatorAdapter = Animator2Adapter(mAnimations, this)
        val rvAnimators = findViewById<RecyclerView>(R.id.rvAnimators)
        rvAnimators.adapter = mAnimatorAdapter
        CoroutineScope(Dispatchers.IO).launch {
            callApi(animatorId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_animator)
        initData()
        handleEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onItemClick(position: Int) {
        // The tracked position is one-based: tapping the first row, position 0, sends 1.
        TrackingEvents.animatorEvent(animatorId, position + 1)
        val model = mAnimations[position]
        val intent = Intent(this, ChooseFaceAnimator2Activity::class.java)
        intent.putExtra("path", model.video)
        intent.putExtra("hash", model.hashCode)
        intent.putExtra("hash_face", model.hashFace)
        startActivity(intent)
    }
}
