// The start: the README's start command runs this under Robolectric (the Android host here). It starts
// the stand-ins, launches MainActivity, waits for its first page, prints the texts on screen and saves
// a screenshot to app/target/start-screen.png.
package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrivio.faceswaq.R
import com.lorrivio.faceswaq.scences.main.MainActivity
import com.lorrivio.faceswaq.waitFor
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        StandIns.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(20000) { (activity.findViewById<RecyclerView>(R.id.rvGalleyMain).adapter?.itemCount ?: 0) > 1 }
        Thread.sleep(1500)
        waitFor { true }
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        val texts = ArrayList<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== On screen ==\n" + texts.joinToString("\n") + "\n== Screenshot: $png ==")
    }
}
