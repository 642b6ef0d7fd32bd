/*
 * Gives each activity that extends it a shared full-screen, non-cancelable error dialog from the
 * dialog_fail layout, filled with the given title and message; its single button dismisses the
 * dialog and, unless isFinish is false, also finishes the activity.
 */
package com.lorrivio.faceswaq.scences.base

import android.app.Dialog
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.lorrivio.faceswaq.R

open class BaseActivity: AppCompatActivity() {

    fun showDialogError(title: String, content: String, isFinish: Boolean = true) {
        try {
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.dialog_fail)
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.setCancelable(false)
            dialog.findViewById<TextView>(R.id.btnOke).setOnClickListener {
                dialog.dismiss()
                if (isFinish) finish()
            }
            dialog.findViewById<TextView>(R.id.txtTitle).text = title
            dialog.findViewById<TextView>(R.id.txtContent).text = content
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
