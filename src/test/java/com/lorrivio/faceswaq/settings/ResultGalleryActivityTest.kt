/*
 * Checks ResultGalleryActivity on two saved results, a photo and a video. Rows are listed newest
 * first, and a tap opens SavedVideoActivity or SavedActivity with the file's absolute path. In
 * edit mode, delete removes the file and the row, and the empty layout appears once no rows
 * remain. The rows are laid out again before every lookup, because deletions shift positions.
 */
package com.lorrivio.faceswaq.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.resultgallery.ResultGalleryActivity
import com.lorrivio.faceswaq.scences.saved.SavedActivity
import com.lorrivio.faceswaq.scences.saved.SavedVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResultGalleryActivityTest {

    @Test
    fun listsNewestFirstOpensAndDeletes() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "resultgallerys")
        dir.mkdirs()
        // The modification times make the video (2,000,000) newer than the photo (1,000,000), so
        // the video is at position 0.
        val photo = File(dir, "lorrivio_1000.jpg").apply { writeBytes(byteArrayOf(1)); setLastModified(1_000_000) }
        val video = File(dir, "lorrivio_2000.mp4").apply { writeBytes(byteArrayOf(2)); setLastModified(2_000_000) }

        val activity = Robolectric.buildActivity(ResultGalleryActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvGallery)
        val empty = activity.findViewById<View>(R.id.layoutEmpty)
        // Idles, then measures and lays the list out at 480 by 800 by hand, so holders are bound
        // for the current data before the row is returned.
        fun row(pos: Int): View {
            shadowOf(Looper.getMainLooper()).idle()
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 480, 800)
            return rv.findViewHolderForAdapterPosition(pos)!!.itemView
        }
        assertEquals(2, rv.adapter!!.itemCount)
        // The empty layout stays hidden while there are results.
        assertEquals(View.GONE, empty.visibility)

        // Newest first: the video, marked as one; then the photo.
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.imgVideo).visibility)
        row(0).performClick()
        var started = shadowOf(activity).nextStartedActivity
        assertEquals(SavedVideoActivity::class.java.name, started.component?.className)
        // The extra carries the file's absolute path.
        assertEquals(video.absolutePath, started.getStringExtra("path"))
        row(1).performClick()
        started = shadowOf(activity).nextStartedActivity
        assertEquals(SavedActivity::class.java.name, started.component?.className)
        assertEquals(photo.absolutePath, started.getStringExtra("path"))

        // Delete buttons are hidden outside edit mode.
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.imgDelete).visibility)
        val edit = activity.findViewById<TextView>(R.id.btnEdit)
        edit.performClick()
        // In edit mode the button reads txt_settings_done.
        assertEquals(activity.getString(R.string.txt_settings_done), edit.text.toString())
        // Deletes the video at position 0, which removes its file and leaves one row.
        row(0).findViewById<View>(R.id.imgDelete).performClick()
        assertFalse(video.exists())
        assertEquals(1, rv.adapter!!.itemCount)
        // The photo moved to position 0; its delete button must now remove the photo.
        row(0).findViewById<View>(R.id.imgDelete).performClick()
        assertFalse(photo.exists())
        assertEquals(0, rv.adapter!!.itemCount)
        // When the last row is removed, the empty layout is shown.
        assertEquals(View.VISIBLE, empty.visibility)
    }
}
