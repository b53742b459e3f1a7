// Stand-in for the part of TMDB's v3 web API that Api calls, which can't be reached here: a small
// HTTP server on 127.0.0.1 answering under /3/ from the movies, genres and casts in stubs/tmdb.json.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.LocalDate

object TmdbStub {
    /**
     * Pages hold two results here, whereas TMDB's list endpoints return twenty per page.
     */
    private const val pageSize = 2
    private val data = JsonParser.parseString(File("stubs/tmdb.json").readText()).asJsonObject
    private val movies = data["movies"].asJsonArray.map { it.asJsonObject }

    /** Starts the server on a free port and gives its address. */
    fun start(): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/3/") { exchange ->
            val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val answer = answer(exchange.requestURI.path.removePrefix("/3/").split("/"), query["page"]?.toIntOrNull() ?: 1)
            val body = (answer ?: JsonObject().apply {
                addProperty("status_code", 34)
                addProperty("status_message", "The resource you requested could not be found.")
            }).toString().toByteArray()
            exchange.sendResponseHeaders(if (answer == null) 404 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        return "http://127.0.0.1:${server.address.port}"
    }

    private fun answer(path: List<String>, page: Int): JsonElement? = when (path) {
        listOf("genre", "movie", "list") -> JsonObject().apply { add("genres", data["genres"]) }
        listOf("movie", "popular") -> page(movies.sortedByDescending { it["popularity"].asDouble }, page)
        listOf("movie", "top_rated") -> page(movies.sortedByDescending { it["vote_average"].asDouble }, page)
        listOf("movie", "upcoming") -> LocalDate.now().toString().let { today ->
            page(movies.filter { it["release_date"].asString > today }.sortedBy { it["release_date"].asString }, page)
        }
        else -> movies.find { path.size in 2..3 && path[0] == "movie" && it["id"].asString == path[1] }?.let { movie ->
            when (path.getOrNull(2)) {
                null -> movie
                "credits" -> JsonObject().apply { add("id", movie["id"]); add("cast", movie["cast"]) }
                "recommendations" -> page(movie["recommendations"].asJsonArray.map { id -> movies.first { it["id"] == id } }, page)
                else -> null
            }
        }
    }

    private fun page(list: List<JsonObject>, page: Int) = JsonObject().apply {
        addProperty("page", page)
        add("results", JsonArray().apply { list.drop((page - 1) * pageSize).take(pageSize).forEach(::add) })
        addProperty("total_pages", (list.size + pageSize - 1) / pageSize)
        addProperty("total_results", list.size)
    }
}
