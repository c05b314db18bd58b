/*
 * Describes one size: its code, plain and localised names, and stock text.
 */
package com.galvitor.data.api.responses

data class ProductSizeResponse(
    val code: String? = null,
    val displayName: String? = null,
    val localisedDisplayName: String? = null,
    val stock: String? = null
)
