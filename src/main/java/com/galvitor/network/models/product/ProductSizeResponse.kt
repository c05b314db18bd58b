/*
 * Holds one size entry of a product response, with every field optional.
 */
package com.galvitor.network.models.product

data class ProductSizeResponse(
    val code: String? = null,
    val displayName: String? = null,
    val localisedDisplayName: String? = null,
    val stock: String? = null
)
