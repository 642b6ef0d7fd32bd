/*
 * Pins three Utils rules: the decrypt/sign pair built from an id and key/value pairs, the clamping
 * of a crop rectangle to the bitmap bounds, and the failure path of a video download.
 */
package com.lorrivio.faceswaq.shared

import android.graphics.Bitmap
import android.graphics.Rect
import com.lorrivio.faceswaq.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UtilsRulesTest {

    @Test
    fun decryptIsBase64OfTheFieldsAndSignIsItsSha256() {
        // The id comes first, then each Pair in call order, so reordering the arguments changes
        // both expected strings.
        val (decrypt, sign) = Utils.getDecryptAndSign(
            RuntimeEnvironment.getApplication(), "99", Pair("picId", "0"), Pair("materialType", "0")
        )
        // base64("id=99&picId=0&materialType=0") and sha256 of that text, worked out outside the app
        assertEquals("aWQ9OTkmcGljSWQ9MCZtYXRlcmlhbFR5cGU9MA==", decrypt)
        assertEquals("a0ca1e9982f54e58877892ee2b1931c1b188359405889a78b58d00e5063288c9", sign)
    }

    @Test
    fun cropBitmapClampsARectPartlyOutsideTheImage() {
        val bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888)
        // On a 100x80 bitmap, Rect(80, 60, 140, 120) is clamped to 80..100 by 60..80, giving a
        // 20x20 crop.
        val bottomRight = Utils.cropBitmap(bitmap, Rect(80, 60, 140, 120))
        assertEquals(20, bottomRight.width)
        assertEquals(20, bottomRight.height)
        // Negative edges clamp to 0, so -10..30 by -5..25 becomes 0..30 by 0..25, a 30x25 crop.
        val topLeft = Utils.cropBitmap(bitmap, Rect(-10, -5, 30, 25))
        assertEquals(30, topLeft.width)
        assertEquals(25, topLeft.height)
    }

    @Test
    fun downloadFromAnUnreachableUrlReachesOnError() {
        val output = File(RuntimeEnvironment.getApplication().cacheDir, "fail.mp4")
        var result: String? = null
        var failed = false
        // Port 1 on the loopback address refuses the connection, so only the error callback may
        // run, and no output file may be left behind.
        Utils.downloadVideoToBuffer("http://127.0.0.1:1/video.mp4", output, { result = it }, { failed = true })
        assertEquals(true, failed)
        assertNull(result)
        assertFalse(output.exists())
    }
}
