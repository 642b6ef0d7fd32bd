/*
 * Shows a short toast with the given text from any Context.
 */
package com.lorrivio.faceswaq.extensions

import android.content.Context
import android.widget.Toast

fun Context.showShort(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
