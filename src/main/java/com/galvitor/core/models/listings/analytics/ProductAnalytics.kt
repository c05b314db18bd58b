/*
 * Immutable per-item analytics record; every field defaults to empty or false, so it can be built
 * with no arguments.
 */
package com.galvitor.core.models.listings.analytics

data class ProductAnalytics(
    val itemId: String = "",
    val itemName: String = "",
    val itemCategory1: String = "",
    val itemCategory2: String = "",
    val itemCategory3: List<String> = listOf(),
    val itemCategory4: List<String> = listOf(),
    val itemVariant: String = "",
    val gender: String = "",
    val saleStatus: String = "",
    val hasDescription: Boolean = false,
    val justIn: Boolean = false,
)
