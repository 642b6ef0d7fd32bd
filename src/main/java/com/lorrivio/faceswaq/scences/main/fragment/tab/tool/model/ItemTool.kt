/*
 * Holds one tool entry: id, display title and image path.
 */
package com.lorrivio.faceswaq.scences.main.fragment.tab.tool.model

data class ItemTool(
    val id: Int,
    val title: String,
    val path: String
)
