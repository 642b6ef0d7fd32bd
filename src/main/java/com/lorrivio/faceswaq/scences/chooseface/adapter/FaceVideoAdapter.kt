/*
 * Binds FaceVideo items to face rows, loading the original face from urlFaceOriginal and the added
 * face from urlFaceAdd through Glide. Callers can change urlFaceAdd, and once the adapter is
 * notified the row shows the new image. Tapping the added-face image sends the row position to the
 * OnItemListener.
 */
package com.lorrivio.faceswaq.scences.chooseface.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemListener
import com.lorrivio.faceswaq.scences.model.ItemViewHolder

import de.hdodenhof.circleimageview.CircleImageView

class FaceVideoAdapter(
    val context: Context,
    val faces: ArrayList<FaceVideo>,
    val onItemListener: OnItemListener,
) : RecyclerView.Adapter<ItemViewHolder>() {
    override fun getItemCount(): Int {
        return faces.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView
        val model = faces[position]

        Glide.with(context).load(model.urlFaceOriginal).placeholder(R.drawable.ic_loading_image)
            .into(view.findViewById<CircleImageView>(R.id.imgFaceOrignal))

        // An empty urlFaceAdd shows the add-face icon, and any other value is handed to Glide. For
        // example, "" shows the icon, while a URL shows the placeholder until that image loads.
        if (model.urlFaceAdd == "") {
            view.findViewById<CircleImageView>(R.id.imgAddFace).setImageResource(R.drawable.ic_add_face)
        } else {
            Glide.with(context).load(model.urlFaceAdd).placeholder(R.drawable.ic_loading_image)
                .into(view.findViewById<CircleImageView>(R.id.imgAddFace))
        }
        // The position is captured when the row is bound, so the listener receives the index the
        // row had at that time.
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
