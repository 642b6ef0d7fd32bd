/*
 * Shows each DataVideoRef as a tile in a RecyclerView, with the same photo-item layout and binding
 * as the DataVideo list. onBindViewHolder loads the item's gif URL into imgPhoto through Glide,
 * and a tap reports the adapter position to OnItemProListener. Only gif is read here; hash, video
 * and faces stay with the caller, which can look them up by the reported position.
 */
package com.lorrivio.faceswaq.scences.list_gallery.videos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemProListener
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideoRef
import com.lorrivio.faceswaq.scences.model.ItemViewHolder

class VideoRefAdapter(
    val videos: ArrayList<DataVideoRef>,
    val onItemListener: OnItemProListener
) : RecyclerView.Adapter<ItemViewHolder>() {
    override fun getItemCount(): Int = videos.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.itemView.apply {
            videos[position].let {
                // A failed load runs Glide's error request, which loads the same gif URL again.
                // Each request has a 15000 ms timeout.
                Glide.with(context).load(it.gif)
                    .timeout(15000)
                    .error(
                        Glide.with(context)
                            .load(it.gif)
                            .timeout(15000)
                    )
                    .placeholder(R.drawable.ic_loading_image)
                    .into(findViewById<ImageView>(R.id.imgPhoto))

            }
            findViewById<ImageView>(R.id.imgPhoto).setOnClickListener {
                onItemListener.onItemClick(position)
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
