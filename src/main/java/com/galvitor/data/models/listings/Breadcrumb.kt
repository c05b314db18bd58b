/*
 * Immutable breadcrumb whose five fields all have defaults, so Breadcrumb() builds with no
 * arguments.
 */
package com.galvitor.data.models.listings

data class Breadcrumb(
    val id: String = "",
    val name: String = "",
    val facetId: String = "",
    val removeQuery: String = "",
    val url: String = ""
)
