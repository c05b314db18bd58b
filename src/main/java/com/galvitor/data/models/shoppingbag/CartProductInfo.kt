/*
 * Supplies the size list that CartEntry searches for its selected size, plus a code and analytics
 * data; sizes default to empty.
 */
package com.galvitor.data.models.shoppingbag

import com.galvitor.data.models.listings.ProductSize
import com.galvitor.data.models.listings.analytics.ProductAnalytics

data class CartProductInfo(
    val code: String = "",
    val sizes: List<ProductSize> = listOf(),
    val analytics: ProductAnalytics = ProductAnalytics()
)
