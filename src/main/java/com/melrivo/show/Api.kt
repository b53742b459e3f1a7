/*
 * Wraps movie-database REST endpoints behind callback functions. Each public method names a path
 * and query and hands them to GET, which adds the API version and key, fetches on a new thread and
 * parses the body with gson. Only HTTP 200 replies reach the method's lambda, which is posted to
 * the UI thread. List endpoints turn each entry of a JSON array back into JSON and parse it into
 * Genre, Movie or Cast. Responses other than 200 never call back, so callers get no reply at all
 * on failure.
 */
package com.melrivo.show

import com.github.kittinunf.fuel.Fuel
import com.melrivo.show.model.Cast
import com.melrivo.show.model.Genre
import com.melrivo.show.model.Movie
import com.melrivo.show.utils.gson
import com.melrivo.show.utils.runOnUiThread
import com.melrivo.show.utils.toJson
import kotlin.concurrent.thread

object Api {
    private const val apiVersion = "3"
    private const val apiKey = "YOUR_TMDB_API_KEY"
    // The tmdb.url system property points Api at another server, such as the stand-in in stubs/.
    private val apiUrl = System.getProperty("tmdb.url", "https://api.themoviedb.org")

    fun image(name: String, size: Int = 200): String {
        // Widths are capped at 500, so size 780 gives a w500 path while the default 200 gives
        // w200; name is appended directly after the width segment.
        val s = 500.coerceAtMost(size)
        return "https://image.tmdb.org/t/p/w$s$name"
    }

    fun genres(callback: (List<Genre>) -> Unit) {
        GET<Map<String, Any>>(
            path = "genre/movie/list",
            query = arrayOf()
        ) {
            // A null parse result skips the callback, while a body without a genres key throws on
            // the !! instead.
            it?.let { map ->
                callback((map["genres"]!! as Iterable<*>).map { res ->
                    res?.toJson()?.let { json -> gson.fromJson(json, Genre::class.java) }!!
                })
            }
        }
    }

    fun details(movie: Movie, callback: (Movie) -> Unit) {
        GET<Movie>(
            path = "movie/${movie.id}",
            query = arrayOf()
        ) { it?.let { data -> callback(data) } }
    }

    fun popular(page: Int = 1, callback: (List<Movie>) -> Unit) {
        GET<Map<String, Any>>(
            path = "movie/popular",
            query = arrayOf("page" to page)
        ) {
            // A missing or non-list results field makes the cast throw, and an empty array gives
            // an empty list.
            it?.let { map ->
                callback((map["results"] as ArrayList<*>).map { res ->
                    res?.toJson()?.let { json -> gson.fromJson(json, Movie::class.java) }!!
                })
            }
        }
    }

    fun topRated(page: Int = 1, callback: (List<Movie>) -> Unit) {
        GET<Map<String, Any>>(
            path = "movie/top_rated",
            query = arrayOf("page" to page)
        ) {
            it?.let { map ->
                callback((map["results"] as ArrayList<*>).map { res ->
                    res?.toJson()?.let { json -> gson.fromJson(json, Movie::class.java) }!!
                })
            }
        }
    }

    fun upcoming(page: Int = 1, callback: (List<Movie>) -> Unit) {
        GET<Map<String, Any>>(
            path = "movie/upcoming",
            query = arrayOf("page" to page)
        ) {
            it?.let { map ->
                callback((map["results"] as ArrayList<*>).map { res ->
                    res?.toJson()?.let { json -> gson.fromJson(json, Movie::class.java) }!!
                })
            }
        }
    }

    fun casts(movie: Movie, callback: (List<Cast>) -> Unit) {
        GET<Map<String, Any>>(
            path = "movie/${movie.id}/credits",
            query = arrayOf()
        ) {
            // Credits replies keep their people under cast, parsed one by one into Cast.
            it?.let { map ->
                callback((map["cast"] as ArrayList<*>).map { res ->
                    res?.toJson()?.let { json -> gson.fromJson(json, Cast::class.java) }!!
                })
            }
        }
    }

    fun recommendations(movie: Movie, page: Int = 1, callback: (List<Movie>) -> Unit) {
        GET<Map<String, Any>>(
            path = "movie/${movie.id}/recommendations",
            query = arrayOf("page" to page)
        ) {
            it?.let { map ->
                callback((map["results"] as ArrayList<*>).map { res ->
                    res?.toJson()?.let { json -> gson.fromJson(json, Movie::class.java) }!!
                })
            }
        }
    }

    // Runs the request on a background thread and delivers the parsed body on the UI thread, only for HTTP 200.
    private inline fun <reified T> GET(path: String, query: Array<Pair<String, Any>>, noinline callback: (T?) -> Unit) {
        // Each call starts its own thread, so replies to several requests may arrive in any order.
        thread {
            Fuel.get("$apiUrl/$apiVersion/$path",
                parameters = listOf("api_key" to apiKey) + query
            )
                .response { _, response, result ->
                    if (response.statusCode == 200) {
                        // T is reified, so list endpoints parse into a raw map whose entries their
                        // callers convert.
                        gson.fromJson(result.get().decodeToString(), T::class.java).let { data ->
                            runOnUiThread {
                                callback(data)
                            }
                        }
                    }
                }
        }
    }

}
