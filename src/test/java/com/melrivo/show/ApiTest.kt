/*
 * Runs Api against the local TMDB stub and checks list order by page, details, cast,
 * recommendations, genres and image URLs. Every call goes through await, which returns what the
 * callback received on the main thread, or null if nothing arrived in time.
 */
package com.melrivo.show

import com.melrivo.show.model.Cast
import com.melrivo.show.model.Genre
import com.melrivo.show.model.Movie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiTest {
    init { useTmdbStub() }

    /**
     * The !! fails the test when no callback came before the timeout.
     */
    private fun titles(call: ((List<Movie>) -> Unit) -> Unit) = await(call = call)!!.map { it.title }

    @Test
    fun listsComeInTheirOwnOrderByPage() {
        // The stub returns two movies per page, so each page gives at most two titles, in the
        // stub's sort order for that list.
        assertEquals(listOf("The Long Field", "Signal North"), titles { Api.popular(1, it) })
        assertEquals(listOf("Quiet Engines", "Harbour Lights"), titles { Api.popular(2, it) })
        assertEquals(listOf("Paper Moons", "Harbour Lights"), titles { Api.topRated(1, it) })
        assertEquals(listOf("Glass Orchard", "The Long Field"), titles { Api.topRated(2, it) })
        assertEquals(listOf("Quiet Engines", "Signal North"), titles { Api.upcoming(1, it) })
        // A second page with a single title means the upcoming list holds three movies in all.
        assertEquals(listOf("Glass Orchard"), titles { Api.upcoming(2, it) })
    }

    @Test
    fun detailsById() {
        assertEquals(Movie(5, "Glass Orchard"), await { Api.details(Movie(5, ""), it) })
    }

    @Test
    fun unknownMovieGetsNoCallback() {
        // A two-second wait shortens the timeout; the stub answers 404 for id 99, and the test
        // expects the callback never to run.
        assertNull(await<Movie>(2) { Api.details(Movie(99, ""), it) })
    }

    @Test
    fun cast() {
        assertEquals(listOf(Cast(101, "Ada Marsh"), Cast(102, "Tom Reyes")), await { Api.casts(Movie(1, ""), it) })
    }

    @Test
    fun recommendationsByPage() {
        assertEquals(listOf("Harbour Lights", "Paper Moons"), titles { Api.recommendations(Movie(2, ""), 1, it) })
        assertEquals(listOf("Signal North"), titles { Api.recommendations(Movie(2, ""), 2, it) })
    }

    @Test
    fun genres() {
        assertEquals(listOf(Genre(18, "Drama"), Genre(35, "Comedy"), Genre(878, "Science Fiction")), await { Api.genres(it) })
    }

    @Test
    fun imageWidthIsCappedAt500() {
        // A requested width of 780 gives w500, while 342 is under the limit and is kept as it is.
        assertEquals("https://image.tmdb.org/t/p/w500/x.jpg", Api.image("/x.jpg", 780))
        assertEquals("https://image.tmdb.org/t/p/w342/x.jpg", Api.image("/x.jpg", 342))
    }
}
