/*
 * Shows a fixed list of SlideItem values in a RecyclerView, one row inflated from slide_item per
 * item. Each row puts both titles into text views and loads the image URL with Glide. The list is
 * kept as passed in and only read here, so the item count is simply its size.
 */
package com.lorrivio.faceswaq.scences.premium.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R

class SlideAdapter(private val items: List<SlideItem>) :
    RecyclerView.Adapter<SlideAdapter.SlideViewHolder>() {

    inner class SlideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount() = items.size

    /**
     * Views are looked up by id on every bind. Glide loads asynchronously, so imgSlide may fill in
     * after the titles are shown.
     */
    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.txtTitle1).text = item.title1
        holder.itemView.findViewById<TextView>(R.id.txtTitle2).text = item.title2
        Glide.with(holder.itemView.context).load(item.imageUrl)
            .into(holder.itemView.findViewById<ImageView>(R.id.imgSlide))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.slide_item, parent, false)
        return SlideViewHolder(view)
    }
}
