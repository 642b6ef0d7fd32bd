/*
 * Shows a paged list of animator items fetched from a remote API, plus a fixed first entry that
 * lets premium users pick their own photo. The first page loads when the view is created; the
 * scroll listener asks for further pages. mPage, mIsLoading and mIsLastPage are shared by that
 * listener, callApi and getApiError, so that only one request is in flight and a failed page can
 * be retried. A picked photo goes through a permission check, the system picker and a file copy
 * behind the loading dialog, then on to the audio screen.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.animator

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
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
import com.lorrivio.faceswaq.extensions.gone
import com.lorrivio.faceswaq.extensions.visible
import com.lorrivio.faceswaq.scences.chooseface.animator.ChooseAudioAnimatorActivity
import com.lorrivio.faceswaq.scences.chooseface.animator.ChooseFaceAnimator2Activity
import com.lorrivio.faceswaq.scences.chooseface.animator.ChooseFaceAnimatorActivity
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.list_gallery.animators.AnimatorActivity
import com.lorrivio.faceswaq.scences.list_gallery.animators.AnimatorReviActivity
import com.lorrivio.faceswaq.scences.list_gallery.animators.model.DataAnimation
import com.lorrivio.faceswaq.scences.list_gallery.animators.model.DataAnimation2
import com.lorrivio.faceswaq.scences.main.fragment.tab.animator.adapter.MainAnimatorAdapter
import com.lorrivio.faceswaq.scences.main.fragment.tab.animator.model.ItemAnimatorMain
import com.lorrivio.faceswaq.scences.premium.PremiumActivity
import com.lorrivio.faceswaq.data.remote.api.client.RetrofitClientData
import com.lorrivio.faceswaq.utils.Constants
import com.lorrivio.faceswaq.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the adapter's click listener, so every row tap comes back to the three callbacks below.
 */
class GalleryAnimatorFragment : Fragment(), MainAnimatorAdapter.OnItemAnimatorGalleryListener {

    companion object {
        @JvmStatic
        fun newInstance() = GalleryAnimatorFragment()
    }

    /**
     * Backing list handed to the adapter; index 0 is the placeholder built in initData, and
     * onSeeAllClick reads entries from it by adapter position.
     */
    private lateinit var mGalleys: ArrayList<ItemAnimatorMain>
    lateinit var mMainAnimatorAdapter: MainAnimatorAdapter
    /**
     * Page last requested, starting at 1. The scroll listener raises it before a request, and
     * getApiError lowers it again when that page fails.
     */
    var mPage: Int = 1
    /**
     * True while a request is pending. It is set in callApi and cleared by a successful response
     * or by getApiError, so scrolling cannot start a second request for the same page.
     */
    var mIsLoading: Boolean = false
    /**
     * Set once a successful response brings no items; after that the scroll listener stops asking
     * for pages.
     */
    var mIsLastPage: Boolean = false
    /**
     * Loading dialog built in initData; getApiError checks it is initialized because a failure can
     * arrive before or without it.
     */
    lateinit var mDialog: Dialog


    /**
     * enqueue returns at once, so withContext finishes before any answer arrives. The result is
     * handled only in the Callback, which either adds items or routes to getApiError.
     */
    suspend fun callApi(page: Int) {
        mIsLoading = true
        withContext(Dispatchers.IO) {
            RetrofitClientData.getInstance().getItemAnimators(page)
                .enqueue(object : Callback<Array<ItemAnimatorMain>> {
                    // Transport failures such as no network take the same path as HTTP errors.
                    override fun onFailure(call: Call<Array<ItemAnimatorMain>>, t: Throwable) {
                        getApiError()
                    }

                    override fun onResponse(
                        call: Call<Array<ItemAnimatorMain>>,
                        response: Response<Array<ItemAnimatorMain>>
                    ) {
                        // A non-2xx status leaves mIsLoading set here; getApiError clears it.
                        if (response.isSuccessful) {
                            val body = response.body()
                            mIsLoading = false
                            // A null or empty body means the list has ended. Items are added on
                            // Main because the adapter updates the RecyclerView.
                            if (body != null && body.isNotEmpty()) {
                                CoroutineScope(Dispatchers.Main).launch {
                                    mMainAnimatorAdapter.addItems(body)
                                }
                            } else {
                                mIsLastPage = true
                            }
                        } else {
                            getApiError()
                        }

                    }
                })
        }
    }

    /**
     * Below API 33 it asks for both storage permissions with code 11; from 33 it asks for
     * READ_MEDIA_IMAGES with code 10. If access is already granted the picker opens. If a
     * rationale is due, the settings dialog is shown instead. Example: on API 33 at first use, the
     * permission is not granted and no rationale is due, so the request with code 10 is made.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && requireActivity().checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                gotoGalleryScreen()
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                gotoPermission()
            } else {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 11
                )
            }

        } else {
            if (requireActivity().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)) {
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                        10
                    )
                } else {
                    gotoPermission()
                }

            } else {
                gotoGalleryScreen()
            }
        }
    }

    /**
     * A failed first page shows the no-internet layout. A failed later page steps mPage back, so
     * the next scroll asks for the same page again. Example: mPage goes from 2 to 3 for the
     * request, page 3 fails, mPage returns to 2, and the next trigger requests 3 again.
     */
    fun getApiError() {
        mIsLoading = false
        CoroutineScope(Dispatchers.Main).launch {
            if (::mDialog.isInitialized) {
                if (mDialog.isShowing) {
                    mDialog.dismiss()
                }
            }
            if (mPage == 1) {
                try {
                    // The response can arrive after the fragment is detached. The isAdded check
                    // and the catch keep requireView from ending the app.
                    if (isAdded) {
                        val layoutNoInternet = requireView().findViewById<View>(R.id.layoutNoInternet)
                        layoutNoInternet.visible()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                mPage -= 1
            }
        }
    }

    /**
     * Request code 12 is the one onActivityResult matches to take the chosen image.
     */
    private fun gotoGalleryScreen() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 12)
    }

    /**
     * Lets the user open this app's details page in system settings and grant the permission there
     * by hand.
     */
    private fun gotoPermission() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Request Permissions!")
        builder.setMessage("We need to use your image rights to access the photos.")
        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", requireActivity().packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        builder.show()
    }

    /**
     * Hides the error layout and loads page 1 again; the paging flags are left as they are.
     */
    private fun handleEvents() {
        requireView().findViewById<TextView>(R.id.btnRefresh).setOnClickListener {
            val layoutNoInternet = requireView().findViewById<View>(R.id.layoutNoInternet)
            layoutNoInternet.gone()
            CoroutineScope(Dispatchers.IO).launch {
                callApi(1)
            }
        }
    }

    private fun initData() {
        // Placeholder entry at position 0, which onSeeAllClick treats as the pick-your-own-photo
        // entry.
        mGalleys = arrayListOf(ItemAnimatorMain("", "", 0, null, null))
        mMainAnimatorAdapter = MainAnimatorAdapter(mGalleys, this)
        requireView().findViewById<RecyclerView>(R.id.rvGalleyMain).adapter = mMainAnimatorAdapter
        requireView().findViewById<RecyclerView>(R.id.rvGalleyMain).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast requires rvGalleyMain to use a LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val childCount = layoutManager.childCount
                val itemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                if (!mIsLoading && !mIsLastPage) {
                    // Fires when the last item is on screen. Example: 5 visible children from
                    // position 10 of 15 items gives 15 >= 15. The check for
                    // firstVisibleItemPosition >= 0 rules out NO_POSITION (-1), returned when
                    // nothing is shown.
                    if (childCount + firstVisibleItemPosition >= itemCount && firstVisibleItemPosition >= 0) {
                        // The flag is set before the call so further scroll events wait for it, and
                        // mPage is advanced so getApiError can step it back if this page fails.
                        mIsLoading = true
                        mPage++
                        CoroutineScope(Dispatchers.IO).launch {
                            callApi(mPage)
                        }
                    }
                }
            }
        })

        // Cannot be cancelled, so the user waits while the picked image is copied; it is closed by
        // either callback in onActivityResult.
        mDialog = Dialog(requireContext())
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setCancelable(false)
        // Initial load; it needs the adapter created above, because the response adds to it.
        CoroutineScope(Dispatchers.IO).launch {
            callApi(1)
        }

    }

    /**
     * Reacts only to a successful pick (code 12) that carries a Uri. The file is written on IO,
     * and each callback switches back to Main to touch the dialog or start an activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
            val selectedImageUri: Uri? = data.data
            if (selectedImageUri != null) {
                mDialog.show()
                CoroutineScope(Dispatchers.IO).launch {
                    Utils.loadImageAndCreateFile(requireContext(), selectedImageUri, {
                        CoroutineScope(Dispatchers.Main).launch {
                            // The user may have left the screen while the file was written.
                            if (!isAdded) return@launch
                            mDialog.dismiss()
                            val intent = Intent(requireContext(), ChooseAudioAnimatorActivity::class.java)
                            // The success callback's argument is handed on under the "path" extra.
                            intent.putExtra("path", it)
                            startActivity(intent)
                        }
                    }, {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (!isAdded) return@launch
                            mDialog.dismiss()
                            // The error dialog belongs to BaseActivity; under any other host only
                            // the loading dialog is dismissed.
                            if (requireActivity() is BaseActivity) {
                                val activity: BaseActivity = requireActivity() as BaseActivity
                                activity.showDialogError(
                                    "Image upload error",
                                    "An error occurred while uploading the photo.",
                                    false
                                )
                            }

                        }
                    })
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here, because the fragment manager attaches the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_gallery, container, false)
    }

    /**
     * Passes the item's video, hashCode and hashFace to the second face-choice screen.
     */
    override fun onItem2Click(dataAnimation: DataAnimation2) {
        val intent = Intent(requireContext(), ChooseFaceAnimator2Activity::class.java)
        intent.putExtra("path", dataAnimation.video)
        intent.putExtra("hash", dataAnimation.hashCode)
        intent.putExtra("hash_face", dataAnimation.hashFace)
        startActivity(intent)
    }

    /**
     * Same as onItem2Click without hash_face, and aimed at the first face-choice screen.
     */
    override fun onItemClick(dataAnimation: DataAnimation) {
        val intent = Intent(requireContext(), ChooseFaceAnimatorActivity::class.java)
        intent.putExtra("path", dataAnimation.video)
        intent.putExtra("hash", dataAnimation.hashCode)
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10) {
            // Only the first result is checked; for code 11 that is READ_EXTERNAL_STORAGE. A
            // refusal of code 10 with no rationale due is permanent: only settings can lift it.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoGalleryScreen()
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)) {
                gotoPermission()
            }
        } else if (requestCode == 11) {
            // A refusal under code 11 does nothing more; tapping the entry again repeats
            // checkPermission.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoGalleryScreen()
            }
        }
    }

    /**
     * Position 0 is the placeholder: non-premium users go to PremiumActivity, premium users start
     * the permission flow. Any other position is used as an index into mGalleys. Type 0 opens
     * AnimatorActivity and any other type opens AnimatorReviActivity; both receive the item's name
     * and id.
     */
    override fun onSeeAllClick(position: Int) {
        if (position == 0) {
            if (Constants.getIsPremium()) {
                checkPermission()
            } else {
                startActivity(Intent(requireContext(), PremiumActivity::class.java))
            }
        } else {
            val data = mGalleys[position]
            if (data.type == 0) {
                val intent = Intent(requireContext(), AnimatorActivity::class.java)
                intent.putExtra("title", data.name)
                intent.putExtra("id", data.id)
                startActivity(intent)
            } else {
                val intent = Intent(requireContext(), AnimatorReviActivity::class.java)
                intent.putExtra("title", data.name)
                intent.putExtra("id", data.id)
                startActivity(intent)
            }
        }
    }

    /**
     * initData must run before handleEvents and both need requireView, so they run here once the
     * view exists rather than in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        handleEvents()
    }

}
