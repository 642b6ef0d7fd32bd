/*
 * Binds FaceMultiple items to face rows, cutting each original face out of one shared bitmap by
 * its rectImage. The added face comes from the item's path, or an add-face icon when there is
 * none. Because bitmap is a var, a caller that replaces it must notify the adapter before rows
 * show the new crops.
 */
package com.lorrivio.faceswaq.scences.chooseface.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemListener
import com.lorrivio.faceswaq.scences.chooseface.model.FaceMultiple
import com.lorrivio.faceswaq.scences.model.ItemViewHolder
import com.lorrivio.faceswaq.utils.Utils

import de.hdodenhof.circleimageview.CircleImageView

class FaceAdapter2(
    var bitmap: Bitmap?,
    val faces: ArrayList<FaceMultiple>,
    val onItemListener: OnItemListener,
) : RecyclerView.Adapter<ItemViewHolder>() {
    override fun getItemCount(): Int {
        return faces.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView
        val model = faces[position]
        // With a null bitmap, the original-face view is left as it was and nothing is cropped.
        if (bitmap != null){
            // The crop runs on every bind, so scrolling a row back into view crops the bitmap
            // again.
            val bitmapCrop = Utils.cropBitmap(bitmap!!, model.rectImage)
            view.findViewById<CircleImageView>(R.id.imgFaceOrignal).setImageBitmap(bitmapCrop)
        }
        // A null path shows the add-face icon instead of loading anything through Glide.
        if (model.path != null) {
            Glide.with(view.context).load(model.path).placeholder(R.drawable.ic_loading_image)
                .into(view.findViewById<CircleImageView>(R.id.imgAddFace))
        } else {
            view.findViewById<CircleImageView>(R.id.imgAddFace).setImageResource(R.drawable.ic_add_face)

        }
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
