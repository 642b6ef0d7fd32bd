package com.lorrivio.faceswaq.scences.list_gallery.animators.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemProListener
import com.lorrivio.faceswaq.scences.list_gallery.animators.model.DataAnimation
import com.lorrivio.faceswaq.scences.model.ItemViewHolder

/**
 * Binds DataAnimation entries to the same row layout as Animator2Adapter, showing each gif in
 * imgSong and each title in txtTitle. A tap reports the row index, which is the same as the index
 * into animators, to OnItemProListener.
 */
class AnimatorAdapter(val animators:ArrayList<DataAnimation>,val onItemListener: OnItemProListener):RecyclerView.Adapter<ItemViewHolder>(){
    override fun getItemCount(): Int {
        return animators.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item=holder.itemView
        val animator=animators[position]
        // No size override is set here, so Glide sizes the gif from the target ImageView. A failed
        // load is retried once with the same 15000 ms timeout.
        Glide.with(item.context)
            .load(animator.gif)
            .timeout(15000)
            .error(Glide.with(item.context).load(animator.gif).timeout(15000))
            .placeholder(R.drawable.ic_loading_image)
            .into(item.findViewById<ImageView>(R.id.imgSong))

        item.findViewById<TextView>(R.id.txtTitle).text = animator.title
        item.setOnClickListener {  onItemListener.onItemClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_list_animator, parent, false)
        return ItemViewHolder(view)
    }
}
