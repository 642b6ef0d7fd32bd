/*
 * Runs the face gallery screen through one ordered sequence of adding, deleting and selecting a
 * picture. Each step depends on the cell positions the previous step left. Two pictures are seeded
 * into filesDir/facegallerys with different modification times before the activity is built. A
 * picture returned by the photo picker must become a third file. In edit mode a cell's delete
 * button removes its file. Outside edit mode, a tap stores the path in SharedPrefsImpl and
 * finishes the screen with RESULT_OK.
 */
package com.lorrivio.faceswaq.photo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.data.source.local.sharepref.SharedPrefsImpl
import com.lorrivio.faceswaq.scences.facegallery.FaceGalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FaceGalleryTest {
    @Test
    fun addsFromPhotosDeletesInEditModeAndSelects() {
        val app = RuntimeEnvironment.getApplication()
        val dir = File(app.filesDir, "facegallerys")
        // The modification times order the seeded files: newer.jpg (2000) comes before old.jpg
        // (1000), because the gallery lists newest first.
        mediaFile(dir, "old.jpg", "photo_1.jpg").setLastModified(1000)
        val newer = mediaFile(dir, "newer.jpg", "photo_2.jpg").apply { setLastModified(2000) }
        val activity = Robolectric.buildActivity(FaceGalleryActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rvGallery)
        // Cells are bound through main-looper posts, so this waits until the holder at the
        // position exists before returning its view.
        fun cell(position: Int): View {
            settle { grid.findViewHolderForAdapterPosition(position) != null }
            return grid.findViewHolderForAdapterPosition(position)!!.itemView
        }

        // Photos cell -> picker; the picked picture joins the gallery first.
        cell(1).performClick()
        val pick = shadowOf(activity).nextStartedActivity
        val picked = Uri.parse("content://picker/photo/1")
        // The picked URI serves the bytes of old.jpg, so the gallery's copy of the picked picture
        // is a real image file.
        shadowOf(app.contentResolver).registerInputStream(picked, File(dir, "old.jpg").inputStream())
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        // Five cells means three file cells behind two leading cells, one of which is the Photos
        // cell at position 1.
        settle { grid.adapter!!.itemCount == 5 }
        assertEquals(3, dir.listFiles()!!.size)

        // Edit mode shows the delete buttons; deleting removes the file.
        activity.findViewById<View>(R.id.btnEdit).performClick()
        settle { cell(2).findViewById<View>(R.id.imgDelete).visibility == View.VISIBLE }
        // Cell 2 is the first file cell and holds the just-added picture, since it is newest.
        // Deleting it leaves only the two seeded names.
        cell(2).findViewById<View>(R.id.imgDelete).performClick()
        settle { grid.adapter!!.itemCount == 4 }
        assertEquals(setOf("old.jpg", "newer.jpg"), dir.list()!!.toSet())

        // Out of edit mode a tap selects the face and returns.
        activity.findViewById<View>(R.id.btnEdit).performClick()
        // After the deletion, cell 2 is newer.jpg (time 2000, ahead of old.jpg at 1000), so its
        // path is the one expected in SharedPrefsImpl.
        cell(2).findViewById<View>(R.id.imgGallery).performClick()
        assertEquals(newer.path, SharedPrefsImpl(app).getPathSelected())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
