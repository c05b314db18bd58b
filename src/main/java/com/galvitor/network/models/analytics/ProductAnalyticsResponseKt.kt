/*
 * Maps a ProductAnalyticsResponse onto the core ProductAnalytics model, replacing null strings
 * with empty strings and null category lists with empty lists.
 */
@file:JvmName("ProductAnalyticsResponseKt")

package com.galvitor.network.models.analytics

import com.galvitor.core.extensions.orFalse
import com.galvitor.core.models.listings.analytics.ProductAnalytics

/**
 * Named arguments bind each field to its own parameter whatever the order; the two Boolean flags
 * go through orFalse instead.
 */
fun ProductAnalyticsResponse.toModel() = ProductAnalytics(
    itemId = itemId.orEmpty(),
    itemName = itemName.orEmpty(),
    itemCategory1 = itemCategory1.orEmpty(),
    itemCategory2 = itemCategory2.orEmpty(),
    itemCategory3 = itemCategory3.orEmpty(),
    itemCategory4 = itemCategory4.orEmpty(),
    itemVariant = itemVariant.orEmpty(),
    gender = gender.orEmpty(),
    saleStatus = saleStatus.orEmpty(),
    hasDescription = hasDescription.orFalse(),
    justIn = justIn.orFalse()
)
