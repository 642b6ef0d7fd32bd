/*
 * Shows the animations for one animator id passed in the launching intent, loading them from a
 * remote API and opening a face-choosing screen when an item is tapped. onCreate reads the intent
 * extras, creates the shared mAnimations list and hands it to the adapter, then starts a
 * background coroutine that enqueues the request. The response callback appends to that same list
 * and notifies the adapter on the main thread, so initData must run before any callback or click.
 * A failed call, an unsuccessful response and a null or empty body all end in the same error
 * dialog.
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
import com.lorrivio.faceswaq.scences.chooseface.animator.ChooseFaceAnimatorActivity
import com.lorrivio.faceswaq.scences.list_gallery.animators.adapter.AnimatorAdapter
import com.lorrivio.faceswaq.scences.list_gallery.animators.model.DataAnimation
import com.lorrivio.faceswaq.utils.TrackingEvents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AnimatorActivity : BaseActivity(), OnItemProListener {
    /**
     * Shared by reference with the adapter and only ever appended to, so adapter positions match
     * the indexes used in onItemClick.
     */
    lateinit var mAnimations: ArrayList<DataAnimation>
    lateinit var mAnimatorAdapter: AnimatorAdapter
    private var animatorId = ""

    private suspend fun callApi(id: String) {
        withContext(Dispatchers.IO) {
            val api = RetrofitClientData.getInstance().getItemAnimatorDetail(id)
            // enqueue returns at once and runs the callback later, so withContext(Dispatchers.IO)
            // finishes before any result arrives.
            api.enqueue(object : Callback<Array<DataAnimation>> {
                override fun onFailure(call: Call<Array<DataAnimation>>, t: Throwable) {
                    getApiError()
                }

                override fun onResponse(
                    call: Call<Array<DataAnimation>>, response: Response<Array<DataAnimation>>
                ) {
                    if (response.isSuccessful) {
                        val animations = response.body()
                        // A null body and an empty array both take the error branch.
                        if (animations?.isNotEmpty() == true) {
                            mAnimations.addAll(animations)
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
     * Called from the Retrofit callbacks, so it posts to the main dispatcher to show the dialog
     * from the main thread.
     */
    fun getApiError() {
        CoroutineScope(Dispatchers.Main).launch {
            showDialogError(
                title = "Connection errors",
                content = "Some errors occurred while loading data."
            )
        }
    }

    private fun handleEvents() {
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }
    }

    private fun initData() {
        // If the extra is missing, calling toString on the null result gives the text "null"
        // instead of throwing.
        val title = intent.getStringExtra("title").toString()
        findViewById<TextView>(R.id.txtTitle).text = title
        animatorId = intent.getStringExtra("id").toString()
        mAnimations = arrayListOf()
        mAnimatorAdapter = AnimatorAdapter(
            mAnimations, this
        )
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
        // The tracked position is one-based, so tapping the first item reports 1.
        TrackingEvents.animatorEvent(animatorId, position + 1)
        val animation = mAnimations[position]
        startActivity(Intent(this, ChooseFaceAnimatorActivity::class.java).apply {
            putExtra(
                "path", animation.video
            )
            putExtra(
                "hash", animation.hashCode
            )
        })
    }
}
