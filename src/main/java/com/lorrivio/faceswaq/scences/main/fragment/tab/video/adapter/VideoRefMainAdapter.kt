/*
 * Shows one gallery row's DataVideoRef clips as preview tiles. Each tile loads the clip's gif
 * through Glide at 240x300. A tap logs the row id with a one-based index, then passes the
 * DataVideoRef to onItem2Click.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideoRef
import com.lorrivio.faceswaq.scences.model.ItemViewHolder
import com.lorrivio.faceswaq.utils.TrackingEvents

/**
 * Used for rows of type -1, and id serves only as the tracking key.
 */
class VideoRefMainAdapter(
    val id: String,
    val videos: ArrayList<DataVideoRef>,
    val onItemListener: MainVideoGalleryAdapter.OnItemMainVideoListener
) :
    RecyclerView.Adapter<ItemViewHolder>() {

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.itemView.let {
            val video = videos[position]
            // If this load fails or passes 15000 ms, the error request repeats it once with the
            // same size and timeout.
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
                // Logs position + 1, so the third tile is reported as 3.
                TrackingEvents.videoEvent(id, position + 1)
                onItemListener.onItem2Click(video)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_photo, parent, false)
        return ItemViewHolder(view)
    }
}
