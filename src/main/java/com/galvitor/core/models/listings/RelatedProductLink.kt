/*
 * Immutable related-item record; all four string fields default to empty.
 */
package com.galvitor.core.models.listings

data class RelatedProductLink(
    val code: String = "",
    val name: String = "",
    val url: String = "",
    val imageUrl: String = "",
)
