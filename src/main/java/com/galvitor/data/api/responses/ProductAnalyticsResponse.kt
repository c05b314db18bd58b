/*
 * Holds product attributes for analytics: categories 3 and 4 are lists while 1 and 2 are single
 * strings, and every field, the Boolean flags too, is nullable with a null default.
 */
package com.galvitor.data.api.responses

data class ProductAnalyticsResponse(
    val itemId: String? = null,
    val itemName: String? = null,
    val itemCategory1: String? = null,
    val itemCategory2: String? = null,
    val itemCategory3: List<String>? = null,
    val itemCategory4: List<String>? = null,
    val itemVariant: String? = null,
    val gender: String? = null,
    val saleStatus: String? = null,
    val hasDescription: Boolean? = null,
    val justIn: Boolean? = null
)
