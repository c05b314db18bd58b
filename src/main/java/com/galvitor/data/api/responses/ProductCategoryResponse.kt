/*
 * Pairs a category name with its url; either may be null.
 */
package com.galvitor.data.api.responses

data class ProductCategoryResponse(
    val name: String? = null,
    val url: String? = null
)
