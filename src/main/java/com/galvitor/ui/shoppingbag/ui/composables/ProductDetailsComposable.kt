/*
 * Renders one shopping bag item's details as a column: the title, colour and id attributes,
 * quantity and size dropdowns, an optional inline price, a discount message and stock messaging.
 * The public overload unpacks a ProductListItem and binds each callback to that item. The internal
 * overload takes plain values and lambdas, so it can be driven directly in tests. Whether each
 * dropdown is open comes from the item's quantityExpanded and sizeExpanded flags; the dropdowns
 * only report clicks, dismissals and selections back to the caller.
 */
package com.galvitor.ui.shoppingbag.ui.composables

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.galvitor.android.R
import com.galvitor.data.models.listings.ProductSize
import com.galvitor.data.models.listings.enums.StockLevelStatus
import com.galvitor.ui.compose.compositions.LocalLanguage
import com.galvitor.ui.extensions.bold
import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.h7
import com.galvitor.utils.extensions.currentLocale

import kotlin.math.min

/**
 * Upper bound for the quantity dropdown, applied even when more stock is available.
 */
private const val MAXIMUM_PRODUCT_QUANTITY = 9

@Composable
fun ProductDetailsComposable(
    modifier: Modifier,
    product: ProductListItem,
    isInEditMode: Boolean,
    notEligibleForDiscount: Boolean,
    onQuantityExpanded: (ProductListItem) -> Unit,
    onQuantityCollapsed: (ProductListItem) -> Unit,
    onQuantitySelected: (ProductListItem, Int) -> Unit,
    onSizeExpanded: (ProductListItem) -> Unit,
    onSizeCollapsed: (ProductListItem) -> Unit,
    onSizeSelected: (ProductListItem, ProductSize) -> Unit
) {
    // The title is uppercased with the application context's locale. Each wrapper lambda captures
    // the product, so the caller's handlers receive the item along with any chosen amount or size.
    ProductDetailsComposable(
        modifier,
        LocalContext.current.applicationContext.currentLocale.let { currentLocale ->
            product.title.uppercase(currentLocale)
        },
        product.colour,
        product.baseCode,
        product.quantity.toString(),
        product.availableQuantity,
        product.size,
        product.availableSizes,
        product.stockLevelStatus,
        product.unitTotal,
        product.discount,
        product.price,
        notEligibleForDiscount,
        isInEditMode,
        { onQuantityExpanded(product) },
        { onQuantityCollapsed(product) },
        product.quantityExpanded,
        { amount -> onQuantitySelected(product, amount) },
        { onSizeExpanded(product) },
        { onSizeCollapsed(product) },
        product.sizeExpanded,
        { newSize -> onSizeSelected(product, newSize) }
    )
}

/**
 * Builds the labels "1" through min(availableQuantity, 9). With 4 available the result is
 * ["1","2","3","4"]; with 20 it stops at "9". With 0 or a negative value the range 1..0 is empty,
 * so the dropdown has no items.
 */
private fun getQuantityDropdownItems(availableQuantity: Int): List<String> =
    (1..min(availableQuantity, MAXIMUM_PRODUCT_QUANTITY)).map { it.toString() }

/**
 * Takes flat values so that no ProductListItem is needed. The expanded flags are inputs, so a
 * dropdown opens or closes only when the caller passes new values after its callbacks fire.
 */
@VisibleForTesting
@Composable
internal fun ProductDetailsComposable(
    modifier: Modifier,
    productName: String,
    productColour: String,
    productId: String,
    quantity: String,
    availableQuantity: Int,
    size: String,
    availableSizes: List<ProductSize>,
    stockLevelStatus: StockLevelStatus,
    unitTotal: String,
    discount: String,
    price: String,
    notEligibleForDiscount: Boolean,
    isInEditMode: Boolean,
    onQuantityExpanded: () -> Unit,
    onQuantityCollapsed: () -> Unit,
    isQuantityExpanded: Boolean,
    onQuantitySelected: (Int) -> Unit,
    onSizeExpanded: () -> Unit,
    onSizeCollapsed: () -> Unit,
    isSizeExpanded: Boolean,
    onSizeSelected: (ProductSize) -> Unit
) {
    // Vertical padding separates this item from its neighbours in the bag.
    Column(
        modifier
            .padding(vertical = Dimensions.NORMAL)
    ) {
        Text(
            text = productName,
            style = MaterialTheme.typography.h7(LocalLanguage.current).bold()
        )
        Row {
            ProductAttribute(
                modifier = Modifier.padding(end = Dimensions.LARGE),
                label = R.string.product_colour,
                value = productColour
            )
            ProductAttribute(
                label = R.string.product_id,
                value = productId
            )
        }
        Row {
            // The quantity dropdown has a fixed narrow width, and the size dropdown takes the
            // remaining row space.
            EditProductDropdownComposable(
                modifier = Modifier.width(64.dp),
                isInEditMode = isInEditMode,
                label = R.string.product_quantity,
                currentValue = quantity,
                expanded = isQuantityExpanded,
                items = getQuantityDropdownItems(availableQuantity),
                onDropdownClicked = onQuantityExpanded,
                onDismissRequest = onQuantityCollapsed,
                onItemSelected = { selectedIndex ->
                    // Dropdown indices are zero-based, quantities start at 1
                    onQuantitySelected(selectedIndex + 1)
                }
            )
            // The selected index is mapped back into availableSizes. This works because the labels
            // come from map, which keeps the list's order and length.
            EditProductDropdownComposable(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Dimensions.LARGE),
                isInEditMode = isInEditMode,
                label = R.string.product_size,
                currentValue = size,
                expanded = isSizeExpanded,
                items = availableSizes.map { it.displayName },
                onDropdownClicked = onSizeExpanded,
                onDismissRequest = onSizeCollapsed,
                onItemSelected = { selectedIndex ->
                    onSizeSelected(availableSizes[selectedIndex])
                }
            )
            // The row shows the price only outside edit mode and when the discount string is
            // empty.
            if (!isInEditMode && discount.isEmpty()) {
                ProductPrice(price = price)
            }
        }
        // Receives all the price values and the edit-mode flag, whether or not the row above
        // showed the price.
        DiscountMessageComposable(
            unitTotal = unitTotal,
            discount = discount,
            price = price,
            isInEditMode = isInEditMode,
            notEligibleForDiscount = notEligibleForDiscount
        )
        // Stock status is rendered last, below the discount message.
        StockMessaging(
            stockLevelStatus = stockLevelStatus
        )
    }
}
