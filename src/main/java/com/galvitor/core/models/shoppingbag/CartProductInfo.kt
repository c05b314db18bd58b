/*
 * Provides the size list that CartEntry searches for the selected size, plus product analytics.
 */
package com.galvitor.core.models.shoppingbag

import com.galvitor.core.models.listings.ProductSize
import com.galvitor.core.models.listings.analytics.ProductAnalytics

data class CartProductInfo(
    val code: String = "",
    val sizes: List<ProductSize> = listOf(),
    val analytics: ProductAnalytics = ProductAnalytics()
)
