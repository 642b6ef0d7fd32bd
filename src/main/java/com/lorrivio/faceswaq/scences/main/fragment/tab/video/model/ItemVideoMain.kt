/*
 * Holds one section of the main video tab: an id, a name, a numeric type and two optional lists of
 * video entries.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.video.model

import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideo
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideoRef

data class ItemVideoMain (
    val id:String,
    val name:String,
    val type:Int,
    val videos:ArrayList<DataVideo>?,
    val videos2:ArrayList<DataVideoRef>?
)
