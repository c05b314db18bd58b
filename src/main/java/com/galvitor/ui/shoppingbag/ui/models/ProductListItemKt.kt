/*
 * Maps a cart entry into the row state the shopping bag UI renders, formatting prices and discount
 * and choosing the entry's own size from the product's list of sizes.
 */
package com.galvitor.ui.shoppingbag.ui.models

import com.galvitor.data.models.listings.ProductSize
import com.galvitor.data.models.listings.enums.StockLevelStatus
import com.galvitor.data.models.shoppingbag.CartEntry
import androidx.compose.material.DismissValue

/**
 * Callers choose the loading, swipe and confirmation flags to carry into the new state, while both
 * dropdowns always start collapsed.
 */
fun CartEntry.toProductListItem(
    loading: Boolean = false,
    dismissValue: DismissValue = DismissValue.Default,
    showRemoveConfirmation: Boolean = false,
    showMoveConfirmation: Boolean = false
): ProductListItem {
    // Falls back to an empty size when the entry's product code matches none of the listed sizes
    val size = productInfo.sizes.find { it.code == product.code } ?: ProductSize()
    // Discount stays "" unless its value is above zero. availableSizes drops OUT_OF_STOCK and
    // COMING_SOON sizes, but availableQuantity and stockLevelStatus come from the matched size,
    // which may be one of the dropped ones. price takes the total price, and unitTotal takes the
    // unit price.
    return ProductListItem(
        code = product.code,
        baseCode = product.baseCode,
        entryNumber = entryNumber,
        title = product.designer.getName(),
        colour = product.colour,
        price = totalPrice.formattedValue,
        unitTotal = unitPrice.formattedValue,
        discount = if (discount.value > 0f) discount.formattedValue else "",
        quantity = quantity,
        availableQuantity = size.stockLevel,
        size = size.displayName,
        availableSizes = productInfo.sizes.filterNot { it.stockLevelStatus in listOf(
            StockLevelStatus.OUT_OF_STOCK,
            StockLevelStatus.COMING_SOON
        ) },
        stockLevelStatus = size.stockLevelStatus,
        loading = loading,
        dismissValue = dismissValue,
        showRemoveConfirmation = showRemoveConfirmation,
        showMoveConfirmation = showMoveConfirmation,
        quantityExpanded = false,
        sizeExpanded = false
    )
}
