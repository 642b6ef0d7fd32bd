/*
 * Shows a bottom sheet whose only action is btnChooseVideo. A caller builds the sheet with
 * newInstance and passes its listener through setListener before showing it. A click reports
 * onChooseClick to that listener and then closes the sheet.
 */
package com.lorrivio.faceswaq.scences.main.fragment.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorrivio.faceswaq.R

/**
 * Sheet of the video tab's own-video entry: it states the 15-second limit and hands the choose
 * click to the listener, which then opens the video picker.
 */
class ChooseVideoFragment : BottomSheetDialogFragment() {

    interface OnChooseVideoListener {
        fun onChooseClick()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ChooseVideoFragment {
            return ChooseVideoFragment()
        }
    }

    /**
     * The listener is kept only in this field. While it is null, a click just closes the sheet.
     */
    private var mListener: OnChooseVideoListener? = null

    fun setListener(listener: OnChooseVideoListener) {
        mListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_choose_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.btnChooseVideo).setOnClickListener {
            // Here the listener runs before dismiss. OptionFaceSwapFragment does the reverse.
            mListener?.onChooseClick()
            dismiss()
        }
    }
}
