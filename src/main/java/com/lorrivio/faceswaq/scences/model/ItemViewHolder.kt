/*
 * A plain RecyclerView view holder that only wraps the item view it is given.
 */
package com.lorrivio.faceswaq.scences.model

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
