/*
 * Holds one cast member's id and name; equality compares both fields.
 */
package com.melrivo.show.model

data class Cast(val id: Int, val name: String)
