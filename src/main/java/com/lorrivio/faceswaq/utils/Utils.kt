/*
 * Holds file, preference and signing helpers. Both loadImageAndCreateFile overloads,
 * downloadVideoToBuffer and createFileFromUri write through copy, and the URL variants fetch
 * through download first. All of them finish with exactly one callback, on the caller's thread,
 * before returning. download runs a blocking OkHttp execute, so the URL variants must run off the
 * main thread. getSP, setSP and getId share one private preferences file.
 */
package com.lorrivio.faceswaq.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.InputStream
import java.security.MessageDigest
import java.util.UUID

object Utils {
    private const val PREFS_NAME = "face_swap_utils"
    private const val KEY_USER_ID = "user_id"

    /**
     * One client is created on first download and reused by every later call.
     */
    private val httpClient by lazy { OkHttpClient() }

    /**
     * Sent as the sign header of the FMod calls; a new value each time the app starts.
     */
    val userID: String = UUID.randomUUID().toString().replace("-", "")

    /**
     * Downloads the image at the URL into a new file in the cache folder and reports its path.
     */
    fun loadImageAndCreateFile(
        context: Context,
        source: String,
        onSuccess: (String) -> Unit,
        onError: () -> Unit
    ) {
        // The file name comes from the current time in milliseconds.
        val output = File(context.cacheDir, "image_${System.currentTimeMillis()}.jpg")
        if (download(source, output)) onSuccess(output.absolutePath) else onError()
    }

    /**
     * Copies the picked image into a new file in the cache folder and reports its path.
     */
    fun loadImageAndCreateFile(
        context: Context,
        source: Uri,
        onSuccess: (String) -> Unit,
        onError: () -> Unit
    ) {
        val output = File(context.cacheDir, "image_${System.currentTimeMillis()}.jpg")
        if (copy({ context.contentResolver.openInputStream(source) }, output)) {
            onSuccess(output.absolutePath)
        } else {
            onError()
        }
    }

    /**
     * Downloads the URL into output, replacing it, and reports output's path.
     */
    fun downloadVideoToBuffer(
        url: String,
        output: File,
        onSuccess: (String) -> Unit,
        onError: () -> Unit
    ) {
        if (download(url, output)) onSuccess(output.absolutePath) else onError()
    }

    /**
     * Copies the picked content into the cache folder under fileName and reports the path.
     */
    fun createFileFromUri(
        fileName: String,
        uri: Uri,
        context: Context,
        onSuccess: (String) -> Unit,
        onError: () -> Unit
    ) {
        val output = File(context.cacheDir, fileName)
        if (copy({ context.contentResolver.openInputStream(uri) }, output)) {
            onSuccess(output.absolutePath)
        } else {
            onError()
        }
    }

    fun getSP(context: Context, key: String, default: String): String {
        // The elvis covers a null coming back from getString, so callers always get a non-null
        // String.
        return prefs(context).getString(key, default) ?: default
    }

    /**
     * Stores the value under key, and under key + "_time" the time it was issued.
     */
    fun setSP(context: Context, key: String, value: String?, time: Long) {
        // A null value is stored as an empty string. For example, setSP(ctx, "token", null, 5)
        // stores "token" as an empty string and "token_time" as 5.
        prefs(context).edit().putString(key, value ?: "").putLong(key + "_time", time).apply()
    }

    fun getPackageName(context: Context): String = context.packageName

    /**
     * first ("decrypt"): Base64 of "id=<id>&<a.first>=<a.second>&<b.first>=<b.second>";
     * second ("sign"): lowercase hex SHA-256 of that Base64 text.
     */
    fun getDecryptAndSign(
        context: Context,
        id: String,
        a: Pair<String, String>,
        b: Pair<String, String>
    ): Pair<String, String> {
        val text = "id=$id&${a.first}=${a.second}&${b.first}=${b.second}"
        // NO_WRAP keeps the Base64 text on one line. The hash is taken over that exact text.
        val decrypt = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        val digest = MessageDigest.getInstance("SHA-256").digest(decrypt.toByteArray(Charsets.UTF_8))
        // A SHA-256 digest has 32 bytes, which gives 64 hex characters. "%02x" prints the byte -1
        // as ff and the byte 10 as 0a.
        return Pair(decrypt, digest.joinToString("") { "%02x".format(it) })
    }

    /**
     * Cuts rect out of bitmap. The part of rect outside the bitmap is dropped; a rect wholly
     * outside gives the bitmap itself.
     */
    fun cropBitmap(bitmap: Bitmap, rect: Rect): Bitmap {
        // intersect changes the Rect it is called on, so the caller's rect is copied first and
        // left unchanged.
        val area = Rect(rect)
        // For example, a 100x80 bitmap with rect (90, 70, 120, 100) intersects to (90, 70, 100,
        // 80), giving a 10x10 crop.
        if (!area.intersect(0, 0, bitmap.width, bitmap.height) || area.isEmpty) {
            return bitmap
        }
        return Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height())
    }

    /**
     * An id for this install, made once and kept.
     */
    fun getId(context: Context): String {
        val saved = getSP(context, KEY_USER_ID, "")
        if (saved != "") return saved
        val id = UUID.randomUUID().toString()
        // Later calls read this stored value instead of making a new one.
        prefs(context).edit().putString(KEY_USER_ID, id).apply()
        return id
    }

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun download(url: String, output: File): Boolean {
        return try {
            // use closes the response on every path, including the early return false.
            httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                // Non-2xx responses count as failure, even when they carry a body.
                if (!response.isSuccessful || body == null) return false
                // The result of the copy becomes download's result.
                copy({ body.byteStream() }, output)
            }
        } catch (e: Exception) {
            // Network errors and malformed URLs end here, and the callers get onError.
            e.printStackTrace()
            false
        }
    }

    /**
     * Writes the stream into output. A failed or empty copy leaves no file behind.
     */
    private fun copy(open: () -> InputStream?, output: File): Boolean {
        try {
            // Creates missing parent folders so the output stream can open.
            output.parentFile?.mkdirs()
            val written = open()?.use { input ->
                output.outputStream().use { input.copyTo(it) }
            } ?: return false
            // copyTo returns the byte count. An empty source (0 bytes) falls through to the
            // delete, so the callers see onError.
            if (written > 0) return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        output.delete()
        return false
    }
}
