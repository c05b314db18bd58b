/*
 * Nullable category node as received, with optional nested children of the same shape.
 */
package com.galvitor.network.models.categories

/**
 * Every field may be absent, so mappers substitute empty strings, false or empty lists.
 */
data class CategoryValueResponse(
    val id: String? = null,
    val trackingId: String? = null,
    val name: String? = null,
    val selected: Boolean? = null,
    val url: String? = null,
    val query: String? = null,
    val subCategories: List<CategoryValueResponse>? = null
)
