/*
 * Shows a category's photos as a fixed-length list, building each image URL from the category id
 * and a 1-based index. A tap logs a tracking event and passes the URL and single flag to the
 * shared listener.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.photo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.model.ItemViewHolder
import com.lorrivio.faceswaq.utils.TrackingEvents
import com.lorrivio.faceswaq.utils.Constants

class PhotoMainAdapter(
    val size: Int,
    val id: String,
    val single: Int,
    val onItemListener: MainGalleryAdapter.OnItemMainGalleryListener
) : RecyclerView.Adapter<ItemViewHolder>() {
    override fun getItemCount(): Int {
        return size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView
        // For id "abc" and position 0, this gives MEDIA_URL + "data/app/photo/abc/abc_1.jpg".
        val url =
            "${Constants.MEDIA_URL}data/app/photo/$id/${id}_${position + 1}.jpg"
        // The first load is sized 240x300 and waits up to 15000 ms; if it fails, the same URL is
        // loaded again at 120x150.
        Glide.with(view.context).load(url).override(240, 300).timeout(15000)
            .error(Glide.with(view.context).load(url).override(120, 150)
                .placeholder(R.drawable.ic_loading_image)).placeholder(R.drawable.ic_loading_image)
            .into(view.findViewById<ImageView>(R.id.imgPhoto))
        view.findViewById<ImageView>(R.id.imgPhoto)
            .setOnClickListener {
                TrackingEvents.photoEvent(id, position + 1)
                // single is an Int, and only the value 1 counts as true.
                onItemListener.onItemClick(url, single == 1)
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_photo, parent, false)
        return ItemViewHolder(view)
    }
}
