/*
 * Holds product analytics fields as received; every property is nullable with a null default, so
 * absent values stay null until mapped to ProductAnalytics.
 */
package com.galvitor.network.models.analytics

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
