/*
 * Shared Gson instance with JSON extension helpers. convert round-trips a value through JSON to
 * map it onto type T, and returns null when the receiver is null.
 */
package com.melrivo.show.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

@PublishedApi
internal val gson: Gson = GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create()

fun Any.toJson(): String = gson.toJson(this)
inline fun <reified T> String.fromJson(): T = gson.fromJson(this, T::class.java)
inline fun <reified T> Any?.convert(): T? = this?.toJson()?.fromJson<T?>()
