/*
 * Builds the animator tab from ItemAnimatorMain rows. Position 0 is a banner and every later
 * position is a titled section holding a nested RecyclerView. Each section picks
 * AnimatorMainAdapter or AnimatorMain2Adapter by its type and passes down its id and the same
 * listener, so taps from either nested list reach one OnItemAnimatorGalleryListener. gallerys[0]
 * is never read, so the list's first element only reserves the banner slot.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.animator.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.list_gallery.animators.model.DataAnimation
import com.lorrivio.faceswaq.scences.list_gallery.animators.model.DataAnimation2
import com.lorrivio.faceswaq.scences.main.fragment.tab.animator.model.ItemAnimatorMain
import com.lorrivio.faceswaq.scences.model.ItemViewHolder
import com.lorrivio.faceswaq.utils.Constants
import java.util.ArrayList

class MainAnimatorAdapter(val gallerys: ArrayList<ItemAnimatorMain>,val onItemListener: OnItemAnimatorGalleryListener) : RecyclerView.Adapter<ItemViewHolder>() {
    /**
     * Appends to the list passed into the constructor, so the caller's list grows too.
     * notifyDataSetChanged rebinds every row, not only the new ones.
     */
    fun addItems(newItems: Array<ItemAnimatorMain>) {
        gallerys.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return gallerys.size
    }

    // The first row is the intro banner, the rest are gallery sections
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView
        // This branch follows getItemViewType's rule, so the section layout is always bound here
        // and the banner layout in the else.
        if (position != 0) {
            val itemAnimatorMain = gallerys[position]
            view.run {
                findViewById<TextView>(R.id.txtTitle).text = itemAnimatorMain.name
                // type 0 shows animators through AnimatorMainAdapter, and any other type shows
                // animators2. If the chosen list is null, the nested list is left empty.
                if (itemAnimatorMain.type == 0) {
                    // A new nested adapter is built on every bind, so a recycled section view
                    // never keeps the previous section's items.
                    findViewById<RecyclerView>(R.id.rvItems).adapter = itemAnimatorMain.animators?.let { AnimatorMainAdapter(itemAnimatorMain.id,it,onItemListener) }
                }else{
                    findViewById<RecyclerView>(R.id.rvItems).adapter = itemAnimatorMain.animators2?.let { AnimatorMain2Adapter(itemAnimatorMain.id,it,onItemListener) }
                }
                // The button reports the section's own position. For example, the first section
                // reports 1, which leaves 0 for the banner.
                findViewById<LinearLayout>(R.id.btnSeeAll).setOnClickListener {
                    onItemListener.onSeeAllClick(position)
                }
            }
        }else{
            view.run {
                // The banner texts are fixed strings set on each bind.
                findViewById<TextView>(R.id.txtTitle1).text = "Customize Animations"
                findViewById<TextView>(R.id.txtTitle2).text = "Upload any audio"
                findViewById<TextView>(R.id.txtButton).text = "Create Animations"
                // The image URL is Constants.ASSETS_URL with the banner path appended, so it
                // depends on that constant ending in a way that joins correctly.
                Glide.with(context).load(Constants.ASSETS_URL + "data/banner/banner_custom_animator.webp").into(findViewById<ImageView>(R.id.imgIntro))
                setOnClickListener {
                    // A tap anywhere on the banner uses the same callback as the section buttons.
                    // The listener tells them apart only by the 0.
                    onItemListener.onSeeAllClick(0)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Type 0 inflates layout_item_face_swap_main for the banner, and any other type inflates
        // the section layout.
        return if (viewType != 0)
            ItemViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_main_gallery, parent, false))
        else
            ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_item_face_swap_main, parent, false)
            )
    }

    /**
     * onItemClick receives items from type-0 sections and onItem2Click items from all other
     * sections. onSeeAllClick receives both the section buttons and the banner.
     */
    interface OnItemAnimatorGalleryListener {
        fun onItemClick(dataAnimation: DataAnimation)

        fun onSeeAllClick(position: Int)

        fun onItem2Click(dataAnimation: DataAnimation2)
    }
}
