/*
 * Builds the video tab as a vertical list whose first row is a fixed banner and whose other rows
 * each hold a horizontal RecyclerView of clips. Each gallery row picks a child adapter by its
 * ItemVideoMain.type. Every child reports taps back through the one OnItemMainVideoListener given
 * here, so that listener is the only path from a tap to the screen. addItems appends to the list
 * and redraws all of it.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideo
import com.lorrivio.faceswaq.scences.list_gallery.videos.model.DataVideoRef
import com.lorrivio.faceswaq.scences.main.fragment.tab.video.model.ItemVideoMain
import com.lorrivio.faceswaq.scences.model.ItemViewHolder
import com.lorrivio.faceswaq.utils.Constants

class MainVideoGalleryAdapter (
    val videos: ArrayList<ItemVideoMain>,
    val onItemListener: OnItemMainVideoListener
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * onSeeAllClick gets 0 from the banner and the row position from each See all button.
     */
    interface OnItemMainVideoListener {
        fun onItemClick(dataVideo: DataVideo)
        fun onItem2Click(dataVideo: DataVideoRef)
        fun onItemCusClick(path: String)
        fun onSeeAllClick(position: Int)
    }

    fun addItems(newItems: Array<ItemVideoMain>) {
        videos.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    // The first row is the custom-video banner, the rest are gallery rows
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.itemView.let {
            if (position == 0) {
                it.findViewById<TextView>(R.id.txtTitle1).text = "Custom video face swap"
                it.findViewById<TextView>(R.id.txtTitle2).text = "Upload any video to swap"
                it.findViewById<TextView>(R.id.txtButton).text = "Swap Face Now"
                Glide.with(it.context).load("${Constants.CDN_URL}data/app/banner/banner_custom_video.webp").into(it.findViewById(R.id.imgIntro))
                it.setOnClickListener { onItemListener.onSeeAllClick(0) }
            } else {
                // Index 0 is counted by getItemCount but drawn as the banner, so videos[0] is
                // never read and the first real gallery entry must sit at index 1.
                val video = videos[position]
                it.findViewById<TextView>(R.id.txtTitle).text = video.name
                // Type 0 uses the DataVideo list and -1 uses the DataVideoRef list, and a null
                // list leaves rvItems with no adapter. Any other type is passed on as the tile
                // count, e.g. type 8 gives eight CDN clips for this id.
                if (video.type == 0) {
                    it.findViewById<RecyclerView>(R.id.rvItems).adapter = video.videos?.let { videos ->
                        VideoMainAdapter(video.id, videos, onItemListener)
                    }
                } else if (video.type == -1) {
                    it.findViewById<RecyclerView>(R.id.rvItems).adapter = video.videos2?.let { videos ->
                        VideoRefMainAdapter(video.id, videos, onItemListener)
                    }
                } else {
                    it.findViewById<RecyclerView>(R.id.rvItems).adapter = VideoCusMainAdapter(video.type, video.id, onItemListener)
                }
                it.findViewById<LinearLayout>(R.id.btnSeeAll).setOnClickListener { onItemListener.onSeeAllClick(position) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType 0 is returned only for position 0.
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_face_swap_main, parent, false)
            ItemViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.layout_item_main_gallery, parent, false)
            ItemViewHolder(view)
        }
    }
}
