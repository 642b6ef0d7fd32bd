/*
 * Shows a paged list of video galleries fetched from a remote API. It also lets the user pick a
 * clip from device storage, or a remote one, and opens the face-choosing screen with it.
 * onViewCreated builds the adapter with a placeholder header row and loads page 1; the scroll
 * listener then raises mPage and loads further pages. Each response is appended on the main
 * thread, while failures go to getApiError, which either shows the no-internet layout or rolls
 * mPage back. The shared mDialog loading dialog is created in initData and must exist before any
 * show or dismiss call.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.video

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.data.remote.api.client.RetrofitClientData
import com.lorrivio.faceswaq.extensions.gone
import com.lorrivio.faceswaq.extensions.visible
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.chooseface.video.ChooseFaceVideoActivity
import com.lorrivio.faceswaq.scences.chooseface.video.ChooseFaceVideoCusActivity
import com.lorrivio.faceswaq.scences.chooseface.video.ChooseFaceVideoRefActivity
import com.lorrivio.faceswaq.scences.list_gallery.videos.VideosActivity
import com.lorrivio.faceswaq.scences.list_gallery.videos.VideosCusActivity
import com.lorrivio.faceswaq.scences.list_gallery.videos.VideosRefActivity
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideo
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideoRef
import com.lorrivio.faceswaq.scences.main.fragment.bottomsheet.ChooseVideoFragment
import com.lorrivio.faceswaq.scences.main.fragment.tab.video.adapter.MainVideoGalleryAdapter
import com.lorrivio.faceswaq.scences.main.fragment.tab.video.model.ItemVideoMain
import com.lorrivio.faceswaq.scences.premium.PremiumActivity
import com.lorrivio.faceswaq.utils.Constants
import com.lorrivio.faceswaq.utils.Utils

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves as the adapter's item listener and as the listener of the ChooseVideoFragment bottom
 * sheet, so row clicks and the sheet's choose action both come back here.
 */
class GalleryVideoFragment :
    Fragment(),
    MainVideoGalleryAdapter.OnItemMainVideoListener,
    ChooseVideoFragment.OnChooseVideoListener {

    companion object {
        @JvmStatic
        fun newInstance(): GalleryVideoFragment {
            return GalleryVideoFragment()
        }
    }

    /**
     * Last page number requested. The scroll listener raises it before fetching, and getApiError
     * lowers it again when a page after the first fails.
     */
    var mPage = 1
    /**
     * Keeps the scroll listener from starting a second page load while one is pending. The
     * listener sets it, and a response or error clears it.
     */
    var mIsLoading = false

    /**
     * Set once a page comes back null or empty, after which the scroll listener stops loading.
     * Nothing shown here resets it.
     */
    var mIsLastPage = false
    lateinit var mMainVideoGalleryAdapter: MainVideoGalleryAdapter
    /**
     * onSeeAllClick reads entries from this list by adapter position. Index 0 is the placeholder
     * row added in initData.
     */
    private lateinit var mGalleys: ArrayList<ItemVideoMain>
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_gallery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        handleEvents()
    }

    /**
     * enqueue is asynchronous, so this returns once the call is queued, not when the data arrives.
     * The result is handled only in the callbacks.
     */
    suspend fun callApi(page: Int) {
        withContext(Dispatchers.IO) {
            RetrofitClientData.getInstance().getItemVideos(page).enqueue(object : Callback<Array<ItemVideoMain>> {
                override fun onResponse(
                    call: Call<Array<ItemVideoMain>>,
                    response: Response<Array<ItemVideoMain>>
                ) {
                    // A non-2xx status takes the same error path as a network failure. A success
                    // with a null or empty array marks the last page and adds no rows.
                    if (response.isSuccessful) {
                        val data = response.body()
                        mIsLoading = false
                        if (data.isNullOrEmpty()) {
                            mIsLastPage = true
                        } else {
                            // The adapter change is posted to the main thread because it updates
                            // the RecyclerView.
                            CoroutineScope(Dispatchers.Main).launch {
                                mMainVideoGalleryAdapter.addItems(data)
                            }
                        }
                    } else {
                        getApiError()
                    }
                }

                override fun onFailure(call: Call<Array<ItemVideoMain>>, t: Throwable) {
                    getApiError()
                }
            })
        }
    }

    private fun checkPermission() {

        when {
            // On this API level only READ_MEDIA_VIDEO is checked. Request code 10 must match the
            // branch in onRequestPermissionsResult.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                if (requireActivity().checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                ) {
                    gotoGalleryScreen()
                } else {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)) {
                        gotoPermission()
                    } else {
                        requestPermissions(
                            arrayOf(Manifest.permission.READ_MEDIA_VIDEO),
                            10
                        )
                    }
                }
            }

            // Below API 33, both storage permissions must already be granted to go straight to the
            // picker.
            requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && requireActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ->
                gotoGalleryScreen()

            // The settings dialog appears only when a rationale is due for both permissions; any
            // other case requests both under code 11.
            shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) ->
                gotoPermission()

            else ->
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    11
                )
        }
    }

    /**
     * Runs its work on the main thread because it touches the dialog and views. The isInitialized
     * check covers a callback that arrives before initData has assigned mDialog.
     */
    fun getApiError() {
        mIsLoading = false
        CoroutineScope(Dispatchers.Main).launch {
            if (::mDialog.isInitialized && mDialog.isShowing) {
                mDialog.dismiss()
            }
            // On page 1 the no-internet layout is shown, and its refresh button retries. On later
            // pages the counter is stepped back so the next scroll asks for the same page again: a
            // failed page 3 leaves mPage at 2, and the next trigger requests 3.
            if (mPage == 1) {
                try {
                    if (isAdded) {
                        // requireView throws once the view is gone, so the lookup sits inside try
                        // as well as behind isAdded.
                        val llNoInternet = requireView().findViewById<View>(R.id.layoutNoInternet)
                        llNoInternet.visible()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                mPage--
            }
        }

    }

    /**
     * Returns whole seconds with the remainder cut off, so 15999 ms gives 15. It returns null when
     * the duration key is missing or not a number, or when setDataSource throws. The finally block
     * releases the retriever on every path, including the early return.
     */
    private fun getVideoDurationInSeconds(context: Context, videoUri: Uri): Long? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, videoUri)
            val durationString =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?: return null
            return durationString.toLongOrNull()?.div(1000) // Convert milliseconds to seconds
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        return null
    }

    private fun gotoGalleryScreen() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "video/*"
        // Request code 13 must match the check in onActivityResult.
        startActivityForResult(
            Intent.createChooser(
                intent,
                "Select Video"
            ), 13
        )
    }

    /**
     * Sends the user to this app's system settings page, where refused permissions can be granted
     * by hand.
     */
    private fun gotoPermission() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Request Permissions!")
        builder.setMessage("We need to use your video rights to access the videos.")
        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            dialog.dismiss()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts(
                "package",
                requireActivity().packageName, null
            )
            intent.data = uri
            startActivity(intent)
        }

        builder.show()
    }

    private fun handleEvents() {
        // Hides the no-internet layout and reloads page 1 in the background.
        requireView().findViewById<TextView>(R.id.btnRefresh).setOnClickListener {
            val llNoInternet = requireView().findViewById<View>(R.id.layoutNoInternet)
            llNoInternet.gone()
            CoroutineScope(Dispatchers.IO).launch {
                callApi(1)
            }
        }
    }

    private fun initData() {
        // Placeholder row with an empty name and id and type 0. onSeeAllClick treats position 0 as
        // the entry for choosing one's own video, not as a gallery.
        mGalleys = arrayListOf(ItemVideoMain("", "", 0, null, null))

        mMainVideoGalleryAdapter = MainVideoGalleryAdapter(mGalleys, this)
        val rvGalleys = requireView().findViewById<RecyclerView>(R.id.rvGalleyMain)
        rvGalleys.adapter = mMainVideoGalleryAdapter
        requireView().findViewById<RecyclerView>(R.id.rvGalleyMain)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The cast requires rvGalleyMain to use a LinearLayoutManager.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    if (!mIsLoading && !mIsLastPage) {
                        // Fires once the last row is on screen. For example, with 5 rows visible,
                        // the first at position 15 and 20 in total, 5 + 15 >= 20 starts a load.
                        // The pastVisibleItem >= 0 check rules out the -1 returned when there are
                        // no rows.
                        if (visibleItemCount + pastVisibleItem >= totalItemCount && pastVisibleItem >= 0) {
                            // Set before the launch, so scroll events that follow do not queue
                            // duplicate requests for the same page.
                            mIsLoading = true
                            mPage++
                            CoroutineScope(Dispatchers.IO).launch {
                                callApi(mPage)
                            }
                        }
                    }
                }
            })
        // Built before the first callApi so the error paths can dismiss it. Making it
        // non-cancelable keeps the user from closing it during a copy or download.
        mDialog = Dialog(requireContext())
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setCancelable(false)
        CoroutineScope(Dispatchers.IO).launch {
            callApi(1)
        }

    }

    lateinit var mDialog: Dialog

    /**
     * Called from the failure callbacks of Utils copy and download, which may run off the main
     * thread, so the UI work is posted to Main.
     */
    fun uploadError() {
        CoroutineScope(Dispatchers.Main).launch {
            // The user may have left the screen while the copy or download ran.
            if (!isAdded) return@launch
            if (mDialog.isShowing) {
                mDialog.dismiss()
            }
            if (requireActivity() is BaseActivity) {
                (requireActivity() as BaseActivity).showDialogError(
                    "File Upload Failed",
                    "Something went wrong while uploading your file.",
                    false
                )
            }
        }
    }

    /**
     * The dialog stays up while the duration is read on the main thread and the clip is copied.
     * Each path dismisses it, directly or through uploadError.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            val selectedVideo = data?.data ?: return

            mDialog.show()
            val durationInSeconds = getVideoDurationInSeconds(requireContext(), selectedVideo)

            // An unreadable duration also lands in the long-video branch: a 16 s clip and one with
            // no duration metadata both get the same error.
            if (durationInSeconds != null && durationInSeconds <= 15) {
                // Check if the video duration is less than or equal to 15 seconds

                val context = requireContext()
                // GlobalScope keeps the copy running even if the fragment goes away; the success
                // callback checks isAdded before touching the UI.
                GlobalScope.launch(Dispatchers.IO) {
                    // The success callback's argument is passed on as the "path" extra to
                    // ChooseFaceVideoCusActivity.
                    Utils.createFileFromUri("temp.mp4", selectedVideo, context, {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (!isAdded) return@launch
                            mDialog.dismiss()
                            val intent = Intent(requireContext(), ChooseFaceVideoCusActivity::class.java)
                            intent.apply {
                                putExtra("path", it)
                            }
                            startActivity(intent)
                        }
                    }, {
                        uploadError()
                    })
                }
            } else {
                mDialog.dismiss()
                if (requireActivity() is BaseActivity) {
                    (requireActivity() as BaseActivity).showDialogError(
                        "Long video duration",
                        "Choose a video up to 15 seconds long",
                        false
                    )
                }
            }

        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first result is checked. For code 11 this is READ_EXTERNAL_STORAGE, the
            // first entry in the requested array.
            // A refusal of code 10 with no rationale due is permanent: only settings can lift it.
            10 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoGalleryScreen()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)) {
                gotoPermission()
            }
            // A refusal of code 11 does nothing further, and the user stays on this screen.
            11 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoGalleryScreen()
            }
        }
    }

    /**
     * The gallery's type picks the screen: 0 opens VideosActivity, -1 opens VideosRefActivity, and
     * any other value opens VideosCusActivity with the type also sent as "total". For example,
     * type 12 opens VideosCusActivity with total 12.
     */
    override fun onSeeAllClick(position: Int) {
        if (position != 0) {
            val gallery = mGalleys[position]
            if (gallery.type == 0) {
                val intent = Intent(requireContext(), VideosActivity::class.java)
                intent.apply {
                    putExtra("title", gallery.name)
                    putExtra("id", gallery.id)
                }
                startActivity(intent)
            } else if (gallery.type == -1) {
                val intent = Intent(requireContext(), VideosRefActivity::class.java)
                intent.apply {
                    putExtra("title", gallery.name)
                    putExtra("id", gallery.id)
                }
                startActivity(intent)
            } else {
                val intent = Intent(requireContext(), VideosCusActivity::class.java)
                intent.apply {
                    putExtra("title", gallery.name)
                    putExtra("id", gallery.id)
                    putExtra("total", gallery.type)
                }
                startActivity(intent)
            }
        } else {

            // The own-video entry is premium only. Other users are sent to PremiumActivity instead
            // of the bottom sheet.
            if (Constants.isPremium) {
                val bottomSheet = ChooseVideoFragment.newInstance()
                bottomSheet.setListener(this)
                bottomSheet.show(requireActivity().supportFragmentManager, "Choose Video")
            } else {
                startActivity(Intent(requireContext(), PremiumActivity::class.java))
            }
        }

    }

    override fun onItemClick(dataVideo: DataVideo) {
        // The selected item is handed over through the companion property, not intent extras, so
        // it has to be set before the activity starts.
        ChooseFaceVideoActivity.dataVideo = dataVideo
        startActivity(Intent(requireContext(), ChooseFaceVideoActivity::class.java))
    }


    override fun onItem2Click(dataVideo: DataVideoRef) {
        // Same handoff as onItemClick, through the companion property, which has to be set before
        // the activity starts.
        ChooseFaceVideoRefActivity.dataVideo = dataVideo
        startActivity(Intent(requireContext(), ChooseFaceVideoRefActivity::class.java))
    }

    /**
     * Downloads the remote clip to temp.mp4 in the cache directory, then opens
     * ChooseFaceVideoCusActivity with the path. Unlike the picker route, this path has no
     * 15-second check.
     */
    override fun onItemCusClick(path: String) {
        mDialog.show()
        CoroutineScope(Dispatchers.IO).launch {
            Utils.downloadVideoToBuffer(
                path, File(
                    requireContext().cacheDir,
                    "temp.mp4"
                ), {
                    CoroutineScope(Dispatchers.Main).launch {
                        if (!isAdded) return@launch
                        mDialog.dismiss()
                        val intent = Intent(requireContext(), ChooseFaceVideoCusActivity::class.java)
                        intent.apply {
                            putExtra("path", it)
                        }
                        startActivity(intent)
                    }
                }, {
                    uploadError()
                }
            )
        }
    }

    override fun onChooseClick() {
        // The bottom sheet's choose action starts the permission check, which leads to the system
        // video picker.
        checkPermission()
    }


}
