/*
 * Holds an image's URL list and alt text, both empty by default.
 */
package com.galvitor.core.models.listings.media

data class Image(
    val urls: List<String> = emptyList(),
    val altText: String = ""
)
