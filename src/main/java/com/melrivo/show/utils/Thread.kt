/*
 * Queues block on the main looper, so it runs later on the UI thread and never inline.
 */
package com.melrivo.show.utils

import android.os.Handler
import android.os.Looper

fun runOnUiThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
