/*
 * Shows a pager of baby images, one page per URL in the list the caller passes in.
 * onCreateViewHolder inflates slide_item_baby. onBindViewHolder has Glide load the URL at that
 * position into the page's imgSlide.
 */
package com.lorrivio.faceswaq.scences.generate.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R

/**
 * One page of slide_item_baby per baby image URL, for GenerateBabyActivity's pager.
 */
class SlideBabyAdapter(private val items: ArrayList<String>) :
    RecyclerView.Adapter<SlideBabyAdapter.SlideBabyViewHolder>() {

    inner class SlideBabyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SlideBabyViewHolder, position: Int) {
        // The loading image shows until Glide finishes. The view is looked up on every bind
        // because the holder keeps no references.
        Glide.with(holder.itemView.context).load(items[position])
            .placeholder(R.drawable.ic_loading_image)
            .into(holder.itemView.findViewById<ImageView>(R.id.imgSlide))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideBabyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.slide_item_baby, parent, false)
        return SlideBabyViewHolder(view)
    }
}
