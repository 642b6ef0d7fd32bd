/*
 * Holds Robolectric helpers shared by the test classes. waitFor drives the paused main looper
 * until a condition holds. crashesDuring collects uncaught exceptions from any thread. scrolled
 * fires scroll callbacks while the IO dispatcher is saturated. forgetFileProviderRoots clears
 * FileProvider's static cache so a test does not resolve paths against the previous test's
 * folders.
 */
package com.lorrivio.faceswaq

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.util.Collections
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
        // idleFor moves the looper clock forward and runs every task that has become due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (cond()) return
        // The condition is checked before the deadline, so a condition met in the last round still
        // passes.
        if (System.currentTimeMillis() > end) fail("condition not met in $timeoutMs ms")
        // The pause gives other threads time to post their work.
        Thread.sleep(20)
    }
}

/**
 * FileProvider keeps the roots it read per authority for the whole process, while each test gets
 * new data folders: tests that share a file forget the previous test's roots first.
 */
fun forgetFileProviderRoots() {
    // sCache is a private static field, so reflection is needed to reach it.
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
    cache.isAccessible = true
    (cache.get(null) as MutableMap<*, *>).clear()
}

/**
 * Runs [block] and returns what reached the uncaught-exception handler meanwhile, on any thread (a
 * coroutine's uncaught exception goes there too): on a phone each one would have crashed the app.
 */
fun crashesDuring(block: () -> Unit): List<Throwable> {
    val crashes = Collections.synchronizedList(mutableListOf<Throwable>())
    val before = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
    try {
        block()
    } finally {
        // The previous handler is restored even if block throws, so later tests keep it.
        Thread.setDefaultUncaughtExceptionHandler(before)
    }
    return crashes.toList()
}

/**
 * Calls the list's scroll listeners [times] times in a row while every IO thread is busy, as a fling's
 * callbacks arrive before any coroutine they launch has run.
 */
fun RecyclerView.scrolled(times: Int) {
    val field = RecyclerView::class.java.getDeclaredField("mScrollListeners")
    field.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    val listeners = (field.get(this) as List<RecyclerView.OnScrollListener>).toList()
    // kotlinx.coroutines caps Dispatchers.IO at the larger of 64 and the core count by default, so
    // this many blockers occupy every IO thread.
    val threads = maxOf(64, Runtime.getRuntime().availableProcessors())
    val busy = CountDownLatch(threads)
    val release = CountDownLatch(1)
    repeat(threads) { CoroutineScope(Dispatchers.IO).launch { busy.countDown(); release.await() } }
    // The callbacks wait until every blocker is running.
    busy.await()
    try {
        // A dy of 1 reports a small downward scroll.
        repeat(times) { listeners.forEach { it.onScrolled(this, 0, 1) } }
    } finally {
        release.countDown()
    }
}
