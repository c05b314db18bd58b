/*
 * Maps a CartEntry to a ProductListItem, letting callers set the loading, dismiss and confirmation
 * flags while both pickers always start collapsed. The size whose code matches the product code
 * supplies stock level, display name and status, and the sizes that are still obtainable become
 * the choices.
 */
@file:JvmName("ProductListItemKt")

package com.galvitor.shoppingbag.feature.ui.models

import androidx.compose.material.DismissValue
import com.galvitor.core.models.listings.ProductSize
import com.galvitor.core.models.listings.enums.StockLevelStatus
import com.galvitor.core.models.shoppingbag.CartEntry

internal fun CartEntry.toProductListItem(
    loading: Boolean = false,
    dismissValue: DismissValue = DismissValue.Default,
    showRemoveConfirmation: Boolean = false,
    showMoveConfirmation: Boolean = false,
): ProductListItem {
    // Falls back to a default ProductSize when no size code matches, so the size fields below
    // still get values.
    val selectedSize =
        productInfo.sizes.firstOrNull { it.code == product.code } ?: ProductSize()
    val availableSizes =
        productInfo.sizes.filter {
            // Drops out-of-stock and coming-soon sizes; all other statuses stay selectable.
            !listOf(StockLevelStatus.OUT_OF_STOCK, StockLevelStatus.COMING_SOON).contains(it.stockLevelStatus)
        }

    return ProductListItem(
        code = product.code,
        baseCode = product.baseCode,
        entryNumber = entryNumber,
        title = product.designer.name,
        colour = product.colour,
        price = totalPrice.formattedValue,
        unitTotal = unitPrice.formattedValue,
        discount = if (discount.value > 0.0f) {
            discount.formattedValue
        } else {
            ""
        },
        quantity = quantity,
        availableQuantity = selectedSize.stockLevel,
        size = selectedSize.displayName,
        availableSizes = availableSizes,
        stockLevelStatus = selectedSize.stockLevelStatus,
        loading = loading,
        dismissValue = dismissValue,
        showRemoveConfirmation = showRemoveConfirmation,
        showMoveConfirmation = showMoveConfirmation,
        quantityExpanded = false,
        sizeExpanded = false,
    )
}
