/*
 * Holds a movie's id and title; equality compares both fields.
 */
package com.melrivo.show.model

data class Movie(val id: Int, val title: String)
