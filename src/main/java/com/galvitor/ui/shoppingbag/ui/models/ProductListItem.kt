/*
 * Immutable display state for one shopping bag row, holding cart entry fields already formatted as
 * strings plus transient UI flags for loading, swipe position, confirmation dialogs and open
 * dropdowns.
 */
package com.galvitor.ui.shoppingbag.ui.models

import com.galvitor.data.models.listings.ProductSize
import com.galvitor.data.models.listings.enums.StockLevelStatus
import androidx.compose.material.DismissValue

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
    val sizeExpanded: Boolean,
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy's parameters but is
     * rebuilt on each copy; code "A1" with entry 3 gives "A1_3".
     */
    val listKey = "${code}_$entryNumber"
}
