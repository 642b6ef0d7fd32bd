/*
 * Shows a list whose first two cells are fixed camera and photos entries, followed by one cell per
 * path in gallerys, each loaded with Glide. getItemViewType and onCreateViewHolder give the two
 * fixed cells one shared layout and the other cells a gallery layout, and onBindViewHolder fills
 * them. Clicks go to OnItemFaceGalleryListener, and gallery cells report indices into gallerys
 * rather than adapter positions. pathSelected and isEdit are read on every bind, so after changing
 * them or the list the caller must notify the adapter to redraw.
 */
package com.lorrivio.faceswaq.scences.facegallery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.extensions.gone
import com.lorrivio.faceswaq.extensions.visible
import com.lorrivio.faceswaq.scences.model.ItemViewHolder

class FaceGalleryAdapter(
    val context: Context,
    var gallerys: ArrayList<String>,
    var pathSelected: String,
    var isEdit: Boolean,
    val onItemFaceGalleryListener: OnItemFaceGalleryListener
) :
    RecyclerView.Adapter<ItemViewHolder>() {
    private var TYPE_CAMERA_PHOTO = 0
    private val TYPE_IMAGE = 1
    override fun getItemCount(): Int {
        // Two leading cells: camera and photos
        return gallerys.size + 2
    }

    /**
     * Positions 0 and 1 both map to TYPE_CAMERA_PHOTO, so they share one inflated layout and
     * differ only in what onBindViewHolder sets.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position > 1) {
            TYPE_IMAGE
        } else {
            TYPE_CAMERA_PHOTO
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemView = holder.itemView
        when (position) {
            0 -> {
                itemView.findViewById<ImageView>(R.id.imgCameraPhotos).setImageResource(R.drawable.ic_camera)
                itemView.findViewById<TextView>(R.id.txtCameraPhotos).text = context.getString(R.string.txt_camera)
                itemView.setOnClickListener {
                    onItemFaceGalleryListener.onCameraClick()
                }
            }
            1 -> {
                itemView.findViewById<ImageView>(R.id.imgCameraPhotos).setImageResource(R.drawable.ic_photos)
                itemView.findViewById<TextView>(R.id.txtCameraPhotos).text = context.getString(R.string.txt_photos)
                itemView.setOnClickListener {
                    onItemFaceGalleryListener.onPhotoClick()
                }
            }
            else -> {
                // Shift past the two fixed cells: adapter position 2 is gallerys[0], and position
                // 5 is gallerys[3].
                val pos = position - 2
                val path = gallerys[pos]
                // The tick shows only on the selected path and only outside edit mode. Every other
                // cell hides it, which also clears a tick left on a recycled view.
                if (pathSelected == path) {
                    if (!isEdit) itemView.findViewById<ImageView>(R.id.imgTick).visible() else
                        itemView.findViewById<ImageView>(R.id.imgTick).gone()
                } else {
                    itemView.findViewById<ImageView>(R.id.imgTick).gone()
                }
                if (isEdit) itemView.findViewById<ImageView>(R.id.imgDelete).visible() else itemView.findViewById<ImageView>(R.id.imgDelete).gone()
                Glide.with(context).load(path).into(itemView.findViewById<ImageView>(R.id.imgGallery))
                // Listeners are set again on each bind, so a recycled view reports the index of
                // the item it now shows.
                itemView.findViewById<ImageView>(R.id.imgDelete).setOnClickListener {
                    onItemFaceGalleryListener.onDeleteClick(pos)
                }
                itemView.findViewById<ImageView>(R.id.imgGallery).setOnClickListener {
                    onItemFaceGalleryListener.onItemClick(pos)
                }

            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ItemViewHolder {
        return if (viewType == TYPE_CAMERA_PHOTO) {
            ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_item_camera_photos, parent, false)
            )
        } else {
            ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_item_face_gallery, parent, false)
            )
        }
    }

    /**
     * Gallery callbacks receive indices into gallerys, while the camera and photo callbacks take
     * no argument.
     */
    interface OnItemFaceGalleryListener {
        fun onItemClick(position: Int)
        fun onDeleteClick(position: Int)
        fun onPhotoClick()
        fun onCameraClick()
    }
}
