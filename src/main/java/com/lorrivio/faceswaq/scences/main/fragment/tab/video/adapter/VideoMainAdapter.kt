/*
 * Shows one gallery row's DataVideo clips as preview tiles. Each tile loads the clip's gif through
 * Glide at 240x300. A tap logs the row id with a one-based index, then hands the DataVideo to
 * onItemClick.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideo
import com.lorrivio.faceswaq.scences.model.ItemViewHolder
import com.lorrivio.faceswaq.utils.TrackingEvents

/**
 * id names the row for tracking only and is not used to build URLs.
 */
class VideoMainAdapter(
    val id: String,
    val videos: ArrayList<DataVideo>,
    val onItemListener: MainVideoGalleryAdapter.OnItemMainVideoListener
) :
    RecyclerView.Adapter<ItemViewHolder>() {

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.itemView.let {
            val video = videos[position]
            // A failed or timed-out load is tried once more with the same request through error.
            Glide.with(it.context)
                .load(video.gif)
                .override(240,300)
                .timeout(15000)
                .error(
                    Glide.with(it.context)
                        .load(video.gif)
                        .override(240,300)
                        .timeout(15000)
                )
                .placeholder(R.drawable.ic_loading_image)
                .into(it.findViewById(R.id.imgPhoto))
            it.findViewById<ImageView>(R.id.imgPhoto).setOnClickListener {
                // The index is position + 1, so the first tile logs 1.
                TrackingEvents.videoEvent(id, position + 1)
                onItemListener.onItemClick(video)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_photo, parent, false)
        return ItemViewHolder(view)
    }
}
