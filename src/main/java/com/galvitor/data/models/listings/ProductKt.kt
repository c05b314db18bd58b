/*
 * Adds extension functions on Product for price, stock and gallery conversion. The JvmName
 * annotation fixes the class name that Java callers use.
 */
@file:JvmName("ProductKt")

package com.galvitor.data.models.listings

import com.galvitor.data.models.listings.enums.StockLevelStatus
import com.galvitor.utils.parseFloat

fun Product.hasValidPrice(): Boolean {
    return this.price.displayValue.parseFloat() > 0
}

/**
 * An empty size list also returns true, because all holds vacuously.
 */
fun Product.isTotallySoldOutOrComingSoon(): Boolean {
    return this.sizes.all { it.stockLevelStatus == StockLevelStatus.OUT_OF_STOCK || it.stockLevelStatus == StockLevelStatus.COMING_SOON }
}

/**
 * A null product yields an empty list instead of throwing.
 */
fun Product?.getSizesInStock(): List<ProductSize> {
    if (this == null) return listOf()
    return sizes.filter { it.hasStock() }
}

/**
 * Passes null as the image when there are no URLs, otherwise the first URL.
 */
fun Product.toGalleryModel(): MatchesGalleryProduct {
    return MatchesGalleryProduct(code, name, designerName, if (image.urls.isEmpty()) null else image.urls.first())
}
