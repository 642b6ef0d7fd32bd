/*
 * Shows a fixed number of clips for one id straight from the CDN, with no data list behind them.
 * Each tile builds its preview and video URLs from the id and its position. A tap logs the
 * one-based index and sends the video URL to the listener.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.model.ItemViewHolder
import com.lorrivio.faceswaq.utils.TrackingEvents
import com.lorrivio.faceswaq.utils.Constants

/**
 * size comes from the row's type and is the tile count.
 */
class VideoCusMainAdapter(
    val size: Int,
    val id: String,
    val onItemListener: MainVideoGalleryAdapter.OnItemMainVideoListener
) :
    RecyclerView.Adapter<ItemViewHolder>() {

    override fun getItemCount(): Int {
        return size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.itemView.let {
            // Files are numbered from 1, e.g. id "abc" at position 0 loads
            // .../video/abc/gif/abc_1.webp.
            val gif = "${Constants.CDN_URL}data/app/video/${id}/gif/${id}_${position + 1}.webp"
            Glide.with(it.context)
                .load(gif)
                .override(240,300)
                .timeout(15000)
                .error(
                    Glide.with(it.context)
                        .load(gif)
                        .override(240,300)
                        .timeout(15000)
                        .placeholder(R.drawable.ic_loading_image)
                )
                .placeholder(R.drawable.ic_loading_image)
                .into(it.findViewById(R.id.imgPhoto))
            it.findViewById<ImageView>(R.id.imgPhoto).setOnClickListener {
                val idx = position + 1
                TrackingEvents.videoEvent(id, idx)
                // Uses the same one-based idx as the preview, so that tile opens abc_1.mp4.
                val video = "${Constants.CDN_URL}data/app/video/${id}/video/${id}_$idx.mp4"
                onItemListener.onItemCusClick(video)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_photo, parent, false)
        return ItemViewHolder(view)
    }
}
