/*
 * Feeds a vertical RecyclerView whose first row is a fixed face-swap banner and whose later rows
 * are gallery categories. Each category row holds its own horizontal list, driven by a new
 * PhotoMainAdapter. Clicks from both levels go to one OnItemMainGalleryListener: the banner and
 * each "see all" button report a row position, and photo taps report an image URL. The caller owns
 * the gallerys list, and addItems changes it in place.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.photo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.main.fragment.tab.photo.model.ItemGalleryMain
import com.lorrivio.faceswaq.scences.model.ItemViewHolder
import com.lorrivio.faceswaq.utils.Constants

import java.util.ArrayList

class MainGalleryAdapter(
    val gallerys: ArrayList<ItemGalleryMain>,
    val onItemListener: OnItemMainGalleryListener
) :
    RecyclerView.Adapter<ItemViewHolder>() {
    /**
     * Appends to the shared list and redraws every row, because no item range is given to the
     * adapter.
     */
    fun addItems(newItems: Array<ItemGalleryMain>) {
        gallerys.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return gallerys.size
    }

    // Position 0 is the custom face swap banner, the rest are gallery rows
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView
        // Row 0 never reads its list entry, so row n binds gallerys[n], and the entry at index 0
        // is never drawn.
        if (position == 0) {
            view.findViewById<TextView>(R.id.txtTitle1).text = "Custom Face Swap"
            view.findViewById<TextView>(R.id.txtTitle2).text = "Upload any pic to swap"
            view.findViewById<TextView>(R.id.txtButton).text = "Swap Face Now"
            Glide.with(view.context)
                .load("${Constants.MEDIA_URL}data/app/banner/banner_custom_face_swap.webp")
                .into(view.findViewById<ImageView>(R.id.imgIntro))
            // A banner tap goes through the same callback as "see all", with position 0 to tell
            // the two apart.
            view.setOnClickListener {
                onItemListener.onSeeAllClick(
                    position
                )
            }
        } else {
            val categoryHome = gallerys[position]
            view.findViewById<TextView>(R.id.txtTitle).text = categoryHome.name
            // Each bind builds a fresh nested adapter, so a recycled row drops its old photos; the
            // category's total sets how many photos it shows.
            val adapter =
                PhotoMainAdapter(categoryHome.total, categoryHome.id, categoryHome.single, onItemListener)
            view.findViewById<RecyclerView>(R.id.rvItems).adapter = adapter
            view.findViewById<LinearLayout>(R.id.btnSeeAll)
                .setOnClickListener {
                    onItemListener.onSeeAllClick(
                        position
                    )
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val holder: ItemViewHolder
        // viewType comes from getItemViewType, so 0 gets the banner layout and any other value
        // gets the category layout.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_face_swap_main, parent, false)
            holder = ItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_main_gallery, parent, false)
            holder = ItemViewHolder(view)
        }
        return holder
    }

    /**
     * onSeeAllClick gets an outer row position, and onItemClick gets a photo URL plus its single
     * flag from PhotoMainAdapter.
     */
    interface OnItemMainGalleryListener {
        fun onSeeAllClick(position: Int)

        fun onItemClick(path: String, isSingle: Boolean)
    }
}
