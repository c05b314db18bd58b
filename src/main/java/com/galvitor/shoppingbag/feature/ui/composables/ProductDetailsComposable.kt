/*
 * Renders one shopping-bag product's details: the name, the colour and id, quantity and size
 * dropdowns, an optional inline price, then discount and stock messages. The first overload
 * unpacks a ProductListItem, uppercases its title and wraps each callback so the same item is
 * passed back to the caller. The second overload lays everything out from plain values. Whether
 * each dropdown is expanded is read from the item and passed down, not held by these functions, so
 * the caller's expand and collapse handlers decide what is shown.
 */
package com.galvitor.shoppingbag.feature.ui.composables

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

import com.galvitor.core.extensions.currentLocale
import com.galvitor.core.models.listings.ProductSize
import com.galvitor.core.models.listings.enums.StockLevelStatus
import com.galvitor.core.ui.compose.compositions.LocalLanguage
import com.galvitor.core.ui.extensions.bold
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.core.ui.theme.h7
import com.galvitor.shoppingbag.feature.R
import com.galvitor.shoppingbag.feature.ui.models.ProductListItem

/**
 * Upper limit on the quantity choices offered: the list never goes past this value, however much
 * stock is reported.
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
    // The title is uppercased with this locale, so its case rules follow the locale that
    // currentLocale returns rather than the JVM default.
    val locale = LocalContext.current.applicationContext.currentLocale
    // Each lambda captures the product, so the inner overload's callbacks need no item parameter.
    // The quantity is turned into text because the dropdown shows it as its current label.
    ProductDetailsComposable(
        modifier = modifier,
        productName = product.title.uppercase(locale),
        productColour = product.colour,
        productId = product.baseCode,
        quantity = product.quantity.toString(),
        availableQuantity = product.availableQuantity,
        size = product.size,
        availableSizes = product.availableSizes,
        stockLevelStatus = product.stockLevelStatus,
        unitTotal = product.unitTotal,
        discount = product.discount,
        price = product.price,
        notEligibleForDiscount = notEligibleForDiscount,
        isInEditMode = isInEditMode,
        onQuantityExpanded = { onQuantityExpanded(product) },
        onQuantityCollapsed = { onQuantityCollapsed(product) },
        isQuantityExpanded = product.quantityExpanded,
        onQuantitySelected = { newQuantity -> onQuantitySelected(product, newQuantity) },
        onSizeExpanded = { onSizeExpanded(product) },
        onSizeCollapsed = { onSizeCollapsed(product) },
        isSizeExpanded = product.sizeExpanded,
        onSizeSelected = { newSize -> onSizeSelected(product, newSize) }
    )
}

@Composable
fun ProductDetailsComposable(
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
    Column(modifier = modifier.padding(vertical = Dimensions.NORMAL)) {
        Text(
            text = productName,
            style = MaterialTheme.typography.h7(LocalLanguage.current).bold()
        )
        Row {
            ProductAttribute(
                Modifier.padding(end = Dimensions.LARGE),
                R.string.product_colour,
                productColour
            )
            ProductAttribute(label = R.string.product_id, value = productId)
        }
        Row {
            // The quantity column has a fixed width. Its items come from getQuantityDropdownItems,
            // so item index i stands for quantity i + 1.
            EditProductDropdownComposable(
                Modifier.width(64.dp),
                isInEditMode,
                R.string.product_quantity,
                quantity,
                isQuantityExpanded,
                getQuantityDropdownItems(availableQuantity),
                onQuantityExpanded,
                onQuantityCollapsed,
                // Dropdown index is zero-based, quantities start at 1
                { index -> onQuantitySelected(index + 1) }
            )
            // weight(1f) gives the size dropdown the row's remaining width after the 64dp quantity
            // column. Its labels are built from availableSizes in the same order, so a selected
            // index maps straight back to that list.
            EditProductDropdownComposable(
                Modifier
                    .weight(1f)
                    .padding(start = Dimensions.LARGE),
                isInEditMode,
                R.string.product_size,
                size,
                isSizeExpanded,
                availableSizes.map { it.displayName },
                onSizeExpanded,
                onSizeCollapsed,
                { index -> onSizeSelected(availableSizes[index]) }
            )
            // The inline price appears only outside edit mode and when the discount text is empty.
            // Otherwise the price is shown only through DiscountMessageComposable, which also
            // receives it.
            if (!isInEditMode && discount.isEmpty()) {
                ProductPrice(price = price)
            }
        }
        DiscountMessageComposable(unitTotal, discount, price, isInEditMode, notEligibleForDiscount)
        StockMessaging(stockLevelStatus)
    }
}

/**
 * Builds labels from 1 to the smaller of stock and the cap. For example, availableQuantity 4 gives
 * "1" to "4", 20 gives "1" to "9", and 0 or a negative value gives an empty list.
 */
private fun getQuantityDropdownItems(availableQuantity: Int): List<String> =
    (1..minOf(availableQuantity, MAXIMUM_PRODUCT_QUANTITY)).map { it.toString() }
