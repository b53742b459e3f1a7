/*
 * Checks that the log helpers use the calling class name as their tag, and that their lambda
 * overloads build a message only when that level is loggable.
 */
package com.melrivo.show.utils

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LogTest {
    @Test
    fun logsUnderTheClassNameAndBuildsLambdaMessagesOnlyWhenLoggable() {
        v("v"); d("d"); i("i"); w("w"); e("e"); wtf("wtf")
        // From here on, only INFO and above are loggable for the LogTest tag.
        ShadowLog.setLoggable("LogTest", Log.INFO)
        val built = ArrayList<String>()
        fun message(msg: String) = { built += msg; msg }
        // No w lambda is called, so the lambda calls can log at most i, e and wtf.
        v(message("v")); d(message("d")); i(message("i")); e(message("e")); wtf(message("wtf"))
        assertEquals(listOf("i", "e", "wtf"), built)
        // All six string calls logged, even v and d, because they ran before the threshold was
        // set; only three lambda calls followed them.
        assertEquals(
            listOf(Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT, Log.INFO, Log.ERROR, Log.ASSERT),
            ShadowLog.getLogsForTag("LogTest").map { it.type }
        )
    }
}
