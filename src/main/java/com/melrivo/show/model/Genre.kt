/*
 * Holds one genre's id and name; equality compares both fields.
 */
package com.melrivo.show.model

data class Genre(val id: Int, val name: String)
