/*
 * Holds the display-ready state of one shopping bag entry: formatted price strings, size and stock
 * data, and UI flags for loading, swipe-dismiss position, confirmation prompts and expanded
 * pickers.
 */
package com.galvitor.shoppingbag.feature.ui.models

import androidx.compose.material.DismissValue
import com.galvitor.core.models.listings.ProductSize
import com.galvitor.core.models.listings.enums.StockLevelStatus

data class ProductListItem(
    val code: String,
    val baseCode: String,
    val entryNumber: Int,
    val title: String,
    val colour: String,
    val price: String,
    val unitTotal: String,
    val discount: String,
    val quantity: Int,
    val availableQuantity: Int,
    val size: String,
    val availableSizes: List<ProductSize>,
    val stockLevelStatus: StockLevelStatus,
    val loading: Boolean,
    val dismissValue: DismissValue,
    val showRemoveConfirmation: Boolean,
    val showMoveConfirmation: Boolean,
    val quantityExpanded: Boolean,
    val sizeExpanded: Boolean
) {
    /**
     * Joins code and entry number, e.g. "A1_0" and "A1_2", so two entries with the same code still
     * get distinct keys.
     */
    val listKey = "${code}_$entryNumber"
}
