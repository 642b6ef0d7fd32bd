package com.lorrivio.faceswaq

import android.os.Looper
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [cond] holds: network and gRPC callbacks arrive from other threads
 * and post their work to the paused main looper. The looper's clock moves on 100 ms a round, so
 * delayed work such as status polls runs too.
 */
fun waitFor(timeoutMs: Long = 10000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (cond()) return
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/**
 * FileProvider keeps the roots it read per authority for the whole process, while each test gets
 * new data folders: tests that share a file forget the previous test's roots first.
 */
fun forgetFileProviderRoots() {
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
    cache.isAccessible = true
    (cache.get(null) as MutableMap<*, *>).clear()
}
