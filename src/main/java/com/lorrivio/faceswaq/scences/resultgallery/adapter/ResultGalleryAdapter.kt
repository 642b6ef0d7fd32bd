/*
 * Shows a list of saved media paths as thumbnails, loading each path with Glide and reporting taps
 * back through OnItemResultListener by adapter position. A path ending in mp4 gets a video badge
 * and sends row taps to onItemVideoClick; any other path sends them to onItemImageClick. The
 * isEdit flag shows or hides the delete icon on every row, and a tap on that icon goes to
 * onDeleteClick. The caller owns both the list and the flag, and a change to either shows up only
 * when rows are bound again.
 */
package com.lorrivio.faceswaq.scences.resultgallery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.extensions.gone
import com.lorrivio.faceswaq.extensions.visible
import com.lorrivio.faceswaq.scences.model.ItemViewHolder
import kotlinx.android.synthetic.main.layout_item_result_gallery.view.*

class ResultGalleryAdapter : RecyclerView.Adapter<ItemViewHolder> {
    val context: Context
    val onItemResultListener: OnItemResultListener
    var gallerys: ArrayList<String>
    // Read on each bind, so toggling it changes the delete icons only after rows are rebound.
    var isEdit = false

    interface OnItemResultListener {
        fun onItemImageClick(position: Int)
        fun onItemVideoClick(position: Int)
        fun onDeleteClick(position: Int)
    }

    constructor(
        context: Context,
        gallerys: ArrayList<String>,
        isEdit: Boolean,
        onItemResultListener: OnItemResultListener
    ) : super() {
        this.context = context
        this.gallerys = gallerys
        this.isEdit = isEdit
        this.onItemResultListener = onItemResultListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_result_gallery, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, pos: Int) {
        // Both branches of each visibility check set the view, because a recycled holder keeps the
        // state of an earlier row.
        if (isEdit) {
            holder.itemView.imgDelete.visible()
        } else {
            holder.itemView.imgDelete.gone()
        }
        val path = gallerys[pos]
        Glide.with(context).load(path).into(holder.itemView.imgGallery)

        holder.itemView.imgDelete.setOnClickListener {
            onItemResultListener.onDeleteClick(pos)
        }

        // Plain suffix test: "a.mp4" counts as video, while "a.MP4" and "a.jpg" do not.
        if (path.endsWith("mp4")) {
            holder.itemView.imgVideo.visible()
            holder.itemView.setOnClickListener {
                onItemResultListener.onItemVideoClick(pos)
            }
        } else {
            holder.itemView.imgVideo.gone()
            holder.itemView.setOnClickListener {
                onItemResultListener.onItemImageClick(pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return gallerys.size
    }
}
