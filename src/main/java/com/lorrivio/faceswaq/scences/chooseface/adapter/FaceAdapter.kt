/*
 * Binds a list of Face items to rows that show the original face and the added face side by side
 * as round images. Both images are loaded by URL or path through Glide, and a tap on the
 * added-face image is passed to the OnItemListener as the row position.
 */
package com.lorrivio.faceswaq.scences.chooseface.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemListener
import com.lorrivio.faceswaq.scences.chooseface.model.Face
import com.lorrivio.faceswaq.scences.model.ItemViewHolder

import de.hdodenhof.circleimageview.CircleImageView

class FaceAdapter(
    val context: Context,
    val faces: ArrayList<Face>,
    val onItemListener: OnItemListener,
) : RecyclerView.Adapter<ItemViewHolder>() {
    override fun getItemCount(): Int {
        return faces.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView
        val model = faces[position]
        // Glide loads asynchronously and shows the loading placeholder until the image arrives.
        Glide.with(context).load(model.imageOriginal).placeholder(R.drawable.ic_loading_image)
            .into(view.findViewById<CircleImageView>(R.id.imgFaceOrignal))
        Glide.with(context).load(model.imageAddFace).placeholder(R.drawable.ic_loading_image)
            .into(view.findViewById<CircleImageView>(R.id.imgAddFace))
        // The callback reports the position captured at bind time, and only taps on the added-face
        // image count, not taps on the whole row.
        view.findViewById<CircleImageView>(R.id.imgAddFace).setOnClickListener {
            onItemListener.onItemClick(position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_face, parent, false)
        return ItemViewHolder(view)
    }
}
