/*
 * Same shape as OnItemListener: a click reported by item position.
 */
package com.lorrivio.faceswaq.callback

interface OnItemProListener {
    fun onItemClick(position: Int)
}
