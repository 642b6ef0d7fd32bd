/*
 * Gson maps the JSON keys to fields; total sets the number of photos, and single 1 marks single
 * mode.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.photo.model

import com.google.gson.annotations.SerializedName

data class ItemGalleryMain(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("total")
    val total: Int,

    @SerializedName("single")
    val single: Int
)
