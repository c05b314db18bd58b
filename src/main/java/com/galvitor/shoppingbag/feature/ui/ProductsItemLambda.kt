/*
 * Renders one product row of a lazy list for a given index, and is passed as the row content
 * lambda. It reads the row's ProductListItem from the list it holds. It takes edit-mode and
 * discount state from ShoppingBagViewModel, and it passes every row action to ProductComposable as
 * a view-model method reference.
 */
package com.galvitor.shoppingbag.feature.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

import com.galvitor.shoppingbag.feature.ui.composables.ProductComposable
import com.galvitor.shoppingbag.feature.ui.models.ProductListItem
import com.galvitor.shoppingbag.feature.viewmodel.ShoppingBagViewModel

class ProductsItemLambda(
    private val items: List<ProductListItem>,
    private val shoppingBagViewModel: ShoppingBagViewModel,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // The edit-mode flag is asked of the view model for this row's index, not stored in the
        // item.
        val isInEditMode by derivedStateOf { shoppingBagViewModel.isInEditMode(index) }
        ProductComposable(
            productListItem = item,
            isInEditMode = isInEditMode,
            withErrorText = (shoppingBagViewModel.hasDiscountApplied && item.discount.isEmpty()),
            shoppingBagViewModel::editButtonClicked,
            shoppingBagViewModel::toggleInEditMode,
            shoppingBagViewModel::onWishListClicked,
            shoppingBagViewModel::onQuantityIncreased,
            shoppingBagViewModel::onQuantityDecreased,
            shoppingBagViewModel::saveForLaterClicked,
            shoppingBagViewModel::removeProductClicked,
            shoppingBagViewModel::onSizeFieldSelected,
            shoppingBagViewModel::onColorFieldSelected,
            shoppingBagViewModel::openProduct,
            shoppingBagViewModel::onEditItemClicked,
            shoppingBagViewModel::onSizeChartMoved,
            shoppingBagViewModel::sizeChartClicked,
            shoppingBagViewModel::onSizeChartClicked,
            shoppingBagViewModel::isInEditMode,
            shoppingBagViewModel::discountContainerVisible
        )
    }
}
