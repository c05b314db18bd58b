/*
 * Related-product link data; every field defaults to an empty string.
 */
package com.galvitor.data.models.listings

data class RelatedProductLink(
    val code: String = "",
    val name: String = "",
    val url: String = "",
    val imageUrl: String = ""
)
