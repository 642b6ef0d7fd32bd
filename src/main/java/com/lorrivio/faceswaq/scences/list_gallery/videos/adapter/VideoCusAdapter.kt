/*
 * Shows a fixed number of numbered video previews for one content id, building every URL from
 * Constants.MEDIA_URL rather than from a list. onBindViewHolder loads the preview webp for the
 * position into imgPhoto. A tap logs the item through TrackingEvents and hands the matching mp4
 * URL to OnItemVideoListener.
 */
package com.lorrivio.faceswaq.scences.list_gallery.videos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.model.ItemViewHolder
import com.lorrivio.faceswaq.utils.TrackingEvents
import com.lorrivio.faceswaq.utils.Constants

class VideoCusAdapter(
    val size: Int,
    val id: String,
    val onItemListener: OnItemVideoListener
) : RecyclerView.Adapter<ItemViewHolder>() {
    interface OnItemVideoListener {
        fun onItemVideoClick(path: String)
    }

    override fun getItemCount(): Int = size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.itemView.apply {
            // Files are numbered from 1, so for id "abc" position 0 gives MEDIA_URL +
            // "data/content/video/abc/gif/abc_1.webp", with no separator added after MEDIA_URL.
            // The this@VideoCusAdapter qualifier is needed because inside apply a bare id resolves
            // to the View's own integer id.
            val path = "${Constants.MEDIA_URL}data/content/video/${this@VideoCusAdapter.id}/gif/${this@VideoCusAdapter.id}_${position + 1}.webp"
            Glide.with(context).load(path)
                .timeout(15000)
                .error(
                    Glide.with(context).load(path).timeout(15000).placeholder(R.drawable.ic_loading_image)
                )
                .placeholder(R.drawable.ic_loading_image)
                .into(findViewById<ImageView>(R.id.imgPhoto))
            findViewById<ImageView>(R.id.imgPhoto).setOnClickListener {
                TrackingEvents.videoEvent(this@VideoCusAdapter.id, position + 1)
                // This uses the same 1-based numbering as the preview, so position 0 of id "abc"
                // maps to ".../video/abc/video/abc_1.mp4".
                val pathVideo =
                    "${Constants.MEDIA_URL}data/content/video/${this@VideoCusAdapter.id}/video/${this@VideoCusAdapter.id}_${position + 1}.mp4"
                onItemListener.onItemVideoClick(pathVideo)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.layout_item_list_photo,
                parent, false
            )
        return ItemViewHolder(
            view
        )
    }
}
