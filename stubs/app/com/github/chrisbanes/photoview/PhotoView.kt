// Stands in for the PhotoView library (com.github.chrisbanes:PhotoView), which is not served here:
// an ImageView with only the zoom levels FullImageActivity sets. It does not zoom; like the library,
// it refuses zoom levels that break minimum < medium < maximum.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    var minimumScale = 1.0f
        set(value) {
            checkZoomLevels(value, mediumScale, maximumScale)
            field = value
        }

    var mediumScale = 1.75f
        set(value) {
            checkZoomLevels(minimumScale, value, maximumScale)
            field = value
        }

    var maximumScale = 3.0f
        set(value) {
            checkZoomLevels(minimumScale, mediumScale, value)
            field = value
        }

    private fun checkZoomLevels(minimum: Float, medium: Float, maximum: Float) {
        require(minimum < medium) { "Minimum zoom has to be less than Medium zoom." }
        require(medium < maximum) { "Medium zoom has to be less than Maximum zoom." }
    }
}
