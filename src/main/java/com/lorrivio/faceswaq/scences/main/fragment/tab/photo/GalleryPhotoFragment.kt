/*
 * Shows a paged list of photo categories fetched from the remote API, and turns a chosen image
 * into a local file before opening the face-choosing screens. Data flows from callApi into
 * MainGalleryAdapter. A scroll listener asks for the next page, and getApiError rolls the page
 * back or shows the no-internet layout. The entry at position 0 opens OptionFaceSwapFragment
 * instead of a category. Its callbacks set mIsMultiple and check permissions, then open the system
 * picker with request code 12. onActivityResult routes the picked image by that flag. mIsLoading,
 * mPage, mIsLastPage and mDialog are shared by the network callbacks and the UI.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.photo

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
import com.lorrivio.faceswaq.data.remote.api.client.RetrofitClientData
import com.lorrivio.faceswaq.extensions.gone
import com.lorrivio.faceswaq.extensions.visible
import com.lorrivio.faceswaq.scences.chooseface.photo.ChooseFaceActivity
import com.lorrivio.faceswaq.scences.chooseface.photo.ChooseFaceSingleActivity
import com.lorrivio.faceswaq.scences.list_gallery.photos.PhotosActivity
import com.lorrivio.faceswaq.scences.base.BaseActivity
import com.lorrivio.faceswaq.scences.main.MainActivity
import com.lorrivio.faceswaq.scences.main.fragment.bottomsheet.OptionFaceSwapFragment
import com.lorrivio.faceswaq.scences.main.fragment.tab.photo.adapter.MainGalleryAdapter
import com.lorrivio.faceswaq.scences.main.fragment.tab.photo.model.ItemGalleryMain
import com.lorrivio.faceswaq.scences.premium.PremiumActivity
import com.lorrivio.faceswaq.utils.Constants
import com.lorrivio.faceswaq.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GalleryPhotoFragment : Fragment(), MainGalleryAdapter.OnItemMainGalleryListener,
    OptionFaceSwapFragment.OnOptionFaceSwapListener {

    /**
     * Receives pages from callApi on the main dispatcher.
     */
    lateinit var mMainGalleryAdapter: MainGalleryAdapter
    /**
     * Passed to the adapter at creation; onSeeAllClick reads categories from it by adapter
     * position.
     */
    private lateinit var mGalleys: ArrayList<ItemGalleryMain>

    /**
     * Non-cancelable loading dialog. It is shown while an image is turned into a file, and every
     * success or failure path dismisses it.
     */
    lateinit var mDialog: Dialog

    /**
     * True while a page request is in flight, so the scroll listener does not queue a second one.
     */
    private var mIsLoading = false
    /**
     * Page last requested. It is advanced before the request, and getApiError steps it back when a
     * later page fails.
     */
    private var mPage = 1
    /**
     * Set once the API returns an empty or null page; after that, scrolling stops requesting.
     */
    private var mIsLastPage = false
    /**
     * Set by the bottom-sheet callbacks before the picker opens, and read in onActivityResult to
     * choose the target activity.
     */
    private var mIsMultiple = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gallery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        handleEvents()
    }

    /**
     * The refresh button retries page 1 without touching mPage. After a page-1 failure, mPage is
     * still 1, so later scrolling continues from there.
     */
    private fun handleEvents() {
        requireView().findViewById<TextView>(R.id.btnRefresh).setOnClickListener {
            val noInternetLayout = requireView().findViewById<View>(R.id.layoutNoInternet)
            noInternetLayout.gone()
            CoroutineScope(Dispatchers.IO).launch {
                callApi(1)
            }
        }
    }

    private fun initData() {
        // The seed entry sits at position 0, which onSeeAllClick treats as the face-swap option
        // rather than a category.
        mGalleys = arrayListOf(
            ItemGalleryMain("" ,"",0, 1)
        )
        mMainGalleryAdapter = MainGalleryAdapter(mGalleys, this)
        requireView().findViewById<RecyclerView>(R.id.rvGalleyMain).adapter = mMainGalleryAdapter
        requireView().findViewById<RecyclerView>(R.id.rvGalleyMain).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount = linearLayoutManager.childCount
                val totalItemCount = linearLayoutManager.itemCount
                val pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition()

                // Load the next page once the end of the list is reached
                if (!mIsLoading && !mIsLastPage) {
                    // Example: 5 children shown, first visible at 15, 20 items in total gives 5 +
                    // 15 >= 20, so the next page loads. The check pastVisiblesItems >= 0 skips the
                    // -1 that comes back when no item is laid out.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && pastVisiblesItems >= 0) {
                        // The flag is set and the page advanced before the request, so further
                        // scroll events wait for it; getApiError steps the page back if this page
                        // fails, so the next scroll retries the same page.
                        mIsLoading = true
                        mPage++
                        CoroutineScope(Dispatchers.IO).launch {
                            callApi(mPage)
                        }
                    }
                }
            }
        })

        // The dialog is built after the adapter and before the first request, so later reads of
        // mDialog find it set.
        mDialog = Dialog(requireContext())
        mDialog.setContentView(R.layout.dialog_loading)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.setCancelable(false)

        CoroutineScope(Dispatchers.IO).launch {
            callApi(1)
        }
    }

    /**
     * Returns as soon as the Retrofit call is queued, because enqueue is asynchronous. mIsLoading
     * is cleared only later, in the response or failure callback.
     */
    suspend fun callApi(pagePhoto: Int) {
        // Set here as well, so the first load and refresh loads also block scroll-triggered
        // requests, not only loads started by the listener.
        mIsLoading = true
       withContext(Dispatchers.IO){
           RetrofitClientData.getInstance().getItemPhotos(pagePhoto).enqueue(object :
               Callback<Array<ItemGalleryMain>> {
               override fun onResponse(
                   call: Call<Array<ItemGalleryMain>>,
                   response: Response<Array<ItemGalleryMain>>
               ) {
                   if (response.isSuccessful) {
                       val body = response.body()
                       mIsLoading = false
                       if (!body.isNullOrEmpty()) {
                           // Adapter changes are posted to the main dispatcher, because
                           // RecyclerView must be updated on the UI thread.
                           CoroutineScope(Dispatchers.Main).launch {
                               mMainGalleryAdapter.addItems(body)
                           }
                       } else {
                           // An empty or null body marks the end of the data. With no new items,
                           // the list also stops growing, so no scroll past the end can follow.
                           mIsLastPage = true
                       }

                   } else {
                       // HTTP error responses take the same path as network failures.
                       getApiError()
                   }
               }

               override fun onFailure(call: Call<Array<ItemGalleryMain>>, t: Throwable) {
                   getApiError()
               }
           })
       }
    }

    /**
     * Handles both HTTP errors and network failures for any page. Example: page 3 fails, mPage
     * goes back to 2, and the next scroll to the end asks for page 3 again. A page-1 failure
     * instead shows the no-internet layout, whose refresh button retries.
     */
    fun getApiError(){
        mIsLoading = false
        CoroutineScope(Dispatchers.Main).launch {
            // Guards the lateinit field, since reading it before assignment would throw.
            if (this@GalleryPhotoFragment::mDialog.isInitialized) {
                if (mDialog.isShowing) {
                    mDialog.dismiss()
                }
            }

            if (mPage == 1) {
                try {
                    // requireView throws once the fragment has no view, so the layout is touched
                    // only while the fragment is added.
                    if(isAdded){
                        val noInternetLayout = requireView().findViewById<View>(R.id.layoutNoInternet)
                        noInternetLayout.visible()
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
     * Fetches the image at path into a local file on the IO dispatcher. isSingle then picks
     * ChooseFaceSingleActivity or ChooseFaceActivity, and the file path is passed in the "path"
     * extra.
     */
    override fun onItemClick(path: String, isSingle: Boolean) {

        mDialog.show()

        CoroutineScope(Dispatchers.IO).launch {
            Utils.loadImageAndCreateFile(requireContext(), path, { filePath ->
                CoroutineScope(Dispatchers.Main).launch {
                    // The user may have left the screen while the file was written.
                    if (!isAdded) return@launch
                    if (!isSingle) {
                        mDialog.dismiss()
                        val intent = Intent(requireContext(), ChooseFaceActivity::class.java)
                        intent.putExtra("path", filePath)
                        startActivity(intent)
                    } else {
                        mDialog.dismiss()
                        val intentSingle =
                            Intent(requireContext(), ChooseFaceSingleActivity::class.java)
                        intentSingle.putExtra("path", filePath)
                        startActivity(intentSingle)
                    }
                }
            }, {
                // On failure, the error dialog appears only when the host is MainActivity;
                // otherwise the loading dialog simply closes.
                CoroutineScope(Dispatchers.Main).launch {
                    if (!isAdded) return@launch
                    if (mDialog.isShowing) mDialog.dismiss()
                    if (requireActivity() is MainActivity) {
                        (requireActivity() as BaseActivity).showDialogError("File Upload Failed", "Something went wrong while uploading your file.")
                    }
                }
            })
        }
    }

    /**
     * Request code 12 is the one gotoGalleryScreen uses. A null result Intent or a null Uri is
     * ignored, and the loading dialog is not shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12 && resultCode == Activity.RESULT_OK && data != null) {
            val destination = data.data
            destination?.let {
                mDialog.show()
                CoroutineScope(Dispatchers.IO).launch {
                    Utils.loadImageAndCreateFile(requireContext(), destination, { filePath ->
                        CoroutineScope(Dispatchers.Main).launch {
                            if (!isAdded) return@launch
                            mDialog.dismiss()
                            if (mIsMultiple) {
                                val intent =
                                    Intent(requireContext(), ChooseFaceActivity::class.java)
                                intent.putExtra("path", filePath)
                                startActivity(intent)
                            } else {
                                val intentSingle = Intent(
                                    requireContext(),
                                    ChooseFaceSingleActivity::class.java
                                )
                                intentSingle.putExtra("path", filePath)
                                startActivity(intentSingle)
                            }
                        }
                    }, {
                        CoroutineScope(Dispatchers.Main).launch {
                            if (!isAdded) return@launch
                            mDialog.dismiss()
                            // Unlike onItemClick, this path shows the error for any BaseActivity
                            // host.
                            if (requireActivity() is BaseActivity) {
                                (requireActivity() as BaseActivity).showDialogError("Image upload error", "An error occurred while uploading the photo.", false)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * The chooser's result comes back to onActivityResult under request code 12.
     */
    private fun gotoGalleryScreen() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            12
        )
    }

    /**
     * Position 0 opens the face-swap bottom sheet with this fragment as listener. Any other
     * position opens PhotosActivity with that category's extras, where "single" is true only when
     * the category's single field equals 1.
     */
    override fun onSeeAllClick(position: Int) {
        if (position != 0) {
            val mainGallery = mGalleys[position]
            val intent = Intent(requireContext(), PhotosActivity::class.java)
            intent.putExtra("single", mainGallery.single == 1)
            intent.putExtra("title", mainGallery.name)
            intent.putExtra("id", mainGallery.id)
            intent.putExtra("total", mainGallery.total)
            startActivity(intent)
        } else {
            val optionFaceSwapFragment = OptionFaceSwapFragment.newInstance()
            optionFaceSwapFragment.setListener(this)
            optionFaceSwapFragment.show(requireActivity().supportFragmentManager, "Option Face Swap")
        }
    }

    /**
     * The dialog sends the user to this app's system settings page through a "package:" Uri. This
     * is the only way to grant a permission that was refused permanently.
     */
    private fun gotoPermission() {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle("Request Permissions!")
        alertDialog.setMessage("We need to use your image rights to access the photos.")
        alertDialog.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
            val i = Intent()
            i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            i.data = Uri.fromParts("package", requireActivity().packageName, null)
            startActivity(i)
        }
        alertDialog.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            10 -> {
                // Code 10 is READ_MEDIA_IMAGES on Android 13 and later. A refusal with no
                // rationale due is a permanent one, which only the settings page can lift.
                if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    gotoGalleryScreen()
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)) {
                    gotoPermission()
                }
            }
            // Code 11 is the pre-Android 13 storage request. Only the first result, for read
            // access, is checked, and a refusal does nothing.
            11 -> {
                if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    gotoGalleryScreen()
                }
            }
            else -> {}
        }
    }

    /**
     * On Android 13 and later, READ_MEDIA_IMAGES is asked for with code 10 when no rationale is
     * due. When a rationale is due, the settings dialog is shown instead. Older versions need both
     * storage permissions: the settings dialog appears only when a rationale is due for both, and
     * otherwise they are requested with code 11. Once granted, the picker opens at once.
     */
    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (requireActivity().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES
                        ), 10
                    )
                } else {
                    gotoPermission()
                }
            } else {
                gotoGalleryScreen()
            }
        } else {
            if (requireActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                requireActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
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
                gotoGalleryScreen()
            }
        }
    }

    /**
     * Single-face mode needs no premium check.
     */
    override fun onSingleFaceClick() {
        mIsMultiple = false
        checkPermission()
    }

    /**
     * Multiple-face mode is gated by Constants.getIsPremium(). Users without premium go to
     * PremiumActivity, and mIsMultiple is left unchanged.
     */
    override fun onMultipleFaceClick() {
        if (Constants.getIsPremium()) {
            mIsMultiple = true
            checkPermission()
        } else {
            startActivity(Intent(requireContext(), PremiumActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Factory that takes no arguments, so the fragment needs no Bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance() = GalleryPhotoFragment()
    }
}
