/*
 * Logging shortcuts that use the receiver's simple class name as the tag. The lambda forms build
 * the message only when Log.isLoggable allows that level. The string forms always call Log.
 */
package com.melrivo.show.utils

import android.util.Log

private val Any.tag: String
	get() = javaClass.simpleName

fun Any.v(msg: () -> String) {
	// isLoggable defaults to INFO and above, so v and d lambdas log nothing unless the tag's level
	// is raised.
	if (Log.isLoggable(tag, Log.VERBOSE)) v(msg())
}

fun Any.d(msg: () -> String) {
	if (Log.isLoggable(tag, Log.DEBUG)) d(msg())
}

fun Any.i(msg: () -> String) {
	if (Log.isLoggable(tag, Log.INFO)) i(msg())
}

fun Any.e(msg: () -> String) {
	if (Log.isLoggable(tag, Log.ERROR)) e(msg())
}

/**
 * Logs as wtf with no isLoggable check, unlike the lambda variants above.
 */
fun Any.wtf(msg: () -> String): Int = wtf(msg())

fun Any.v(msg: String): Int = v(tag, msg)
fun Any.d(msg: String): Int = d(tag, msg)
fun Any.i(msg: String): Int = i(tag, msg)
fun Any.w(msg: String): Int = w(tag, msg)
fun Any.e(msg: String): Int = e(tag, msg)
fun Any.wtf(msg: String): Int = wtf(tag, msg)

fun v(tag: String, msg: String): Int = Log.v(tag, msg)
fun d(tag: String, msg: String): Int = Log.d(tag, msg)
fun i(tag: String, msg: String): Int = Log.i(tag, msg)
fun w(tag: String, msg: String): Int = Log.w(tag, msg)
fun e(tag: String, msg: String): Int = Log.e(tag, msg)
fun wtf(tag: String, msg: String): Int = Log.wtf(tag, msg)
