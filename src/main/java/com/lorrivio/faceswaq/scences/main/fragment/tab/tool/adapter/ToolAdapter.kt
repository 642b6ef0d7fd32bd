/*
 * Shows itemTools as tool tiles: each row gets its title as text and its path loaded as an image
 * through Glide, and a tap hands the row position to onItemListener. The adapter reads the list
 * live and has no update method, so the caller must notify it after changing the list.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.tool.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.callback.OnItemListener
import com.lorrivio.faceswaq.scences.main.fragment.tab.tool.model.ItemTool
import com.lorrivio.faceswaq.scences.model.ItemViewHolder

class ToolAdapter (
    val itemTools: ArrayList<ItemTool>,
    val onItemListener: OnItemListener
) :
    RecyclerView.Adapter<ItemViewHolder>() {

    override fun getItemCount(): Int {
        return itemTools.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.itemView.let {
            it.findViewById<TextView>(R.id.txtTitle1).text = itemTools[position].title
            // If the load fails or takes more than 15000 ms, the error request loads the same path
            // once more.
            Glide.with(it.context)
                .load(itemTools[position].path)
                .timeout(15000)
                .error(
                    Glide.with(it.context)
                        .load(itemTools[position].path)
                        .timeout(15000)
                )
                .into(it.findViewById(R.id.imgTool))
            // The listener receives the position captured when this row was bound.
            it.setOnClickListener { onItemListener.onItemClick(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_tool, parent, false)
        return ItemViewHolder(view)
    }
}
