/*
 * Shows a two-button bottom sheet that reports a single-face or multiple-face choice through
 * OnOptionFaceSwapListener. The caller creates the sheet with newInstance and must call
 * setListener before the user can tap. Either button closes the sheet and then calls the matching
 * listener method once.
 */
package com.lorrivio.faceswaq.scences.main.fragment.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorrivio.faceswaq.R

/**
 * Asks whether the own photo gets one face or several swapped. The sheet closes before the
 * listener runs.
 */
class OptionFaceSwapFragment : BottomSheetDialogFragment() {
    /**
     * If no listener was set, a tap only closes the sheet.
     */
    private var mListener: OnOptionFaceSwapListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_option_face_swap_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnSingleFace).setOnClickListener {
            // dismiss comes first, so the listener can open the next screen or sheet over a closed
            // one.
            dismiss()
            mListener?.onSingleFaceClick()
        }
        view.findViewById<View>(R.id.btnMultipleFaces).setOnClickListener {
            dismiss()
            mListener?.onMultipleFaceClick()
        }
    }

    fun setListener(listener: OnOptionFaceSwapListener) {
        mListener = listener
    }

    interface OnOptionFaceSwapListener {
        fun onSingleFaceClick()
        fun onMultipleFaceClick()
    }

    companion object {
        @JvmStatic
        fun newInstance() = OptionFaceSwapFragment()
    }
}
