/*
 * Maps a product analytics response to its model, so every field arrives non-null.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.ProductAnalyticsResponse
import com.galvitor.data.models.listings.analytics.ProductAnalytics
import com.galvitor.utils.extensions.orFalse

/**
 * Missing strings become empty, and missing hasDescription and justIn flags become false.
 */
fun ProductAnalyticsResponse.toModel() = ProductAnalytics(
    itemId.orEmpty(),
    itemName.orEmpty(),
    itemCategory1.orEmpty(),
    itemCategory2.orEmpty(),
    itemCategory3.orEmpty(),
    itemCategory4.orEmpty(),
    itemVariant.orEmpty(),
    gender.orEmpty(),
    saleStatus.orEmpty(),
    hasDescription.orFalse(),
    justIn.orFalse()
)
