/*
 * Immutable value holding an item's analytics attributes; every field has an empty or false
 * default, so callers may pass any subset by name.
 */
package com.galvitor.data.models.listings.analytics

data class ProductAnalytics(
    val itemId: String = "",
    val itemName: String= "",
    val itemCategory1: String= "",
    val itemCategory2: String= "",
    val itemCategory3: List<String> = listOf(),
    val itemCategory4: List<String> = listOf(),
    val itemVariant: String= "",
    val gender: String= "",
    val saleStatus: String= "",
    val hasDescription: Boolean = false,
    val justIn: Boolean = false
)
