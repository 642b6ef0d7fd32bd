/*
 * Shows a list of tools fetched from a remote API and opens a screen for the tool the user taps.
 * onViewCreated builds an empty list and an adapter over that same list, then starts callApi in
 * the background. The Retrofit callback appends the returned items to the list and tells the
 * adapter on the main thread, while a failure, an error status or an empty body shows the
 * no-internet layout. The refresh button hides that layout and fetches again. The list and adapter
 * must exist before callApi or onItemClick run.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.tool

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemListener
import com.lorrivio.faceswaq.data.remote.api.client.RetrofitClientData
import com.lorrivio.faceswaq.extensions.gone
import com.lorrivio.faceswaq.extensions.visible
import com.lorrivio.faceswaq.scences.baby.ChooseParentsActivity
import com.lorrivio.faceswaq.scences.cartoon.UploadImageActivity
import com.lorrivio.faceswaq.scences.main.fragment.tab.tool.adapter.ToolAdapter
import com.lorrivio.faceswaq.scences.main.fragment.tab.tool.model.ItemTool
import com.lorrivio.faceswaq.utils.TrackingEvents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ToolsFragment : Fragment(), OnItemListener {

    /**
     * The adapter holds this same list, so items added here show after a notify call.
     */
    private lateinit var mTools: ArrayList<ItemTool>
    private lateinit var mToolAdapter: ToolAdapter

    companion object {
        @JvmStatic
        fun newInstance() = ToolsFragment()
    }

    /**
     * enqueue only schedules the request, so withContext returns at once and the callback runs
     * later, off this coroutine.
     */
    private suspend fun callApi() {
        withContext(Dispatchers.IO) {
            RetrofitClientData.getInstance().getItemTools().enqueue(object : Callback<Array<ItemTool>> {
                override fun onFailure(call: Call<Array<ItemTool>>, t: Throwable) {
                    getApiError()
                }

                override fun onResponse(
                    call: Call<Array<ItemTool>>, response: Response<Array<ItemTool>>
                ) {
                    if (response.isSuccessful) {
                        val items = response.body()
                        // A null or empty body is treated like a failed request.
                        if (items != null && items.isNotEmpty()) {
                            mTools.addAll(items)
                            try {
                                // The callback may run off the main thread, and the adapter must
                                // be notified on the main thread.
                                CoroutineScope(Dispatchers.Main).launch {
                                    mToolAdapter.notifyDataSetChanged()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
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
     * Shared by every failure path in callApi.
     */
    private fun getApiError() {
        try {
            // The callback can fire after the fragment is detached, and its view can be gone by
            // the time the main thread runs this, so the view is looked up only if it still exists.
            if (isAdded) {
                CoroutineScope(Dispatchers.Main).launch {
                    view?.findViewById<View>(R.id.layoutNoInternet)?.visible()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tools, container, false)
    }

    override fun onItemClick(position: Int) {
        // position comes from the adapter, which indexes the same mTools list.
        val item = mTools[position]
        TrackingEvents.toolsEvent(item.title)
        // For example, a tool with id 1 opens ChooseParentsActivity. A tool with id 3 opens
        // UploadImageActivity with "type" = 3 and its title.
        if (item.id == 1) {
            startActivity(Intent(requireContext(), ChooseParentsActivity::class.java))
        } else {
            val intent = Intent(requireContext(), UploadImageActivity::class.java)
            intent.putExtra("type", item.id)
            intent.putExtra("title", item.title)
            startActivity(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These must be set before callApi runs, because its callback writes to both.
        mTools = ArrayList()
        mToolAdapter = ToolAdapter(mTools, this)
        requireView().findViewById<RecyclerView>(R.id.rvTool).adapter = mToolAdapter
        CoroutineScope(Dispatchers.IO).launch {
            callApi()
        }
        // Hiding the error layout first means it reappears only if the new request also fails.
        requireView().findViewById<TextView>(R.id.btnRefresh).setOnClickListener {
            requireView().findViewById<View>(R.id.layoutNoInternet).gone()
            CoroutineScope(Dispatchers.IO).launch {
                callApi()
            }
        }
    }
}
