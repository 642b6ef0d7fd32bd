/*
 * Shows a list of DataAnimation2 entries, each in an inflated layout_item_animator row with its
 * gif in imgSong and its title in txtTitle. A tap first logs the section id and a 1-based position
 * through TrackingEvents, then passes the item to the shared listener's onItem2Click. The list is
 * read but never changed here.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.animator.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.list_gallery.animators.model.DataAnimation2
import com.lorrivio.faceswaq.scences.model.ItemViewHolder
import com.lorrivio.faceswaq.utils.TrackingEvents
import java.util.ArrayList

class AnimatorMain2Adapter(val id: String, val animators: ArrayList<DataAnimation2>, val onItemListener: MainAnimatorAdapter.OnItemAnimatorGalleryListener) : RecyclerView.Adapter<ItemViewHolder>() {
    override fun getItemCount(): Int {
        return animators.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView
        val animator = animators[position]
        view.run {
            // The gif is requested at 240x300 with a 15-second timeout. If that request fails, the
            // error request tries the same load once more with the same size and timeout. The
            // placeholder shows until one of them succeeds.
            Glide.with(context).load(animator.gif).override(240, 300)
                .timeout(15000).error(
                    Glide.with(context).load(animator.gif).override(240, 300)
                        .timeout(15000)
                ).placeholder(R.drawable.ic_loading_image).into(findViewById<ImageView>(R.id.imgSong))
            findViewById<TextView>(R.id.txtTitle).text = animator.title
            setOnClickListener {
                // position is captured when the row is bound and shifted by one, so a tap on the
                // third row reports 3.
                TrackingEvents.animatorEvent(this@AnimatorMain2Adapter.id,position +1)
                onItemListener.onItem2Click(animator)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_animator, parent, false)
        return ItemViewHolder(view)
    }
}
