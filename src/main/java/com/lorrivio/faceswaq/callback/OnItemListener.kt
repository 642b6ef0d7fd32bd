/*
 * Callback for a click on a list item, given by its position.
 */
package com.lorrivio.faceswaq.callback

interface OnItemListener {
    fun onItemClick(position: Int)
}
