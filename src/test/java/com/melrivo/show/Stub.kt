/*
 * Shared test helpers: one starts the TMDB stub, and the others poll the main looper until an
 * async result appears.
 */
package com.melrivo.show

import android.os.Looper
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import stubs.TmdbStub

/** Starts the TMDB stand-in once for the whole test run and points Api at it. */
fun useTmdbStub() {
    // The system property acts as a guard, so only the first test to call this starts a server and
    // later ones reuse its address.
    if (System.getProperty("tmdb.url") == null) System.setProperty("tmdb.url", TmdbStub.start())
}

/** Runs the main looper until get gives a value, or gives null if none came in time. */
fun <T> waitFor(seconds: Int = 10, get: () -> T?): T? {
    // This makes seconds × 100 tries, 10 ms apart, so 10 seconds gives 1000 tries; each try idles
    // the main looper so that posted callbacks run.
    repeat(seconds * 100) {
        get()?.let { return it }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return get()
}

/** Makes a call and gives what its callback got on the main thread, or null if none came in time. */
fun <T> await(seconds: Int = 10, call: ((T) -> Unit) -> Unit): T? {
    var result: T? = null
    // The assertion checks that the callback runs on the main looper.
    call { assertEquals(Looper.getMainLooper(), Looper.myLooper()); result = it }
    return waitFor(seconds) { result }
}
