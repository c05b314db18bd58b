/*
 * Describes a category link; every field has a default, so an option needs no arguments.
 */
package com.galvitor.redux

data class CategoryOption(
    val name: String = "",
    val code: String = "",
    val url: String = "",
    val isSaleLink: Boolean = false
)
