/*
 * Shows a fixed number of gallery photos in a RecyclerView and reports taps on them. No list is
 * held: the item count is the constructor's size, and each image URL is built from the CDN base,
 * the gallery id and the row position. onCreateViewHolder inflates the photo layout.
 * onBindViewHolder loads the image with Glide and sets a click listener that logs a tracking event
 * and passes the URL to OnItemPhotoListener.
 */
package com.lorrivio.faceswaq.scences.list_gallery.photos.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.model.ItemViewHolder
import com.lorrivio.faceswaq.utils.TrackingEvents
import com.lorrivio.faceswaq.utils.Constants

class PhotoAdapter(val size: Int, val id: String, val onItemListener: OnItemPhotoListener) :
    RecyclerView.Adapter<ItemViewHolder>() {
    override fun getItemCount(): Int {
        return size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemView = holder.itemView
        // Positions start at 0 but file numbers start at 1, so for id "abc" position 0 yields
        // .../photo/abc/abc_1.jpg.
        val path = "${Constants.CDN_URL}data/gallery/photo/$id/${id}_${position + 1}.jpg"

        Glide.with(itemView.context)
            .load(path)
            .timeout(15000)
            .error(
                Glide
                    .with(itemView.context)
                    .load(path)
                    .timeout(15000)
                    .placeholder(R.drawable.ic_loading_image)
            )
            .placeholder(R.drawable.ic_loading_image)
            .into(itemView.findViewById<ImageView>(R.id.imgPhoto))

        itemView.findViewById<ImageView>(R.id.imgPhoto).setOnClickListener {
            TrackingEvents.photoEvent(id, position + 1)
            onItemListener.onItemPhotoClick(path)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_item_list_photo,
                parent, false
            )
        )
    }

    interface OnItemPhotoListener {
        fun onItemPhotoClick(path: String)
    }

}
