/*
 * Checks that toJson and fromJson round-trip a Movie, that convert maps matching keys onto Genre
 * fields, and that null converts to null.
 */
package com.melrivo.show.utils

import com.melrivo.show.model.Genre
import com.melrivo.show.model.Movie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GsonTest {
    @Test
    fun roundTripsAndConverts() {
        val movie = Movie(5, "Glass Orchard")
        assertEquals(movie, movie.toJson().fromJson<Movie>())
        assertEquals(Genre(5, "Glass Orchard"), mapOf("id" to 5, "name" to "Glass Orchard").convert<Genre>())
        assertNull(null.convert<Genre>())
    }
}
