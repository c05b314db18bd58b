/*
 * Wraps onProductDismissed as a two-argument function bound to one view model, taking the
 * DismissValue of a swipe and the swiped item.
 */
package com.galvitor.shoppingbag.feature.ui

import androidx.compose.material.DismissValue
import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The descriptor ends in Z, so unlike the one-argument wrappers this method returns a Boolean, and
 * the arity is 2.
 */
internal class ProductDismissedFunction(
    viewModel: ShoppingBagViewModel
) : FunctionReferenceImpl(
        2,
        viewModel,
        ShoppingBagViewModel::class.java,
        "onProductDismissed",
        "onProductDismissed(Landroidx/compose/material/DismissValue;" +
            "Lcom/galvitor/ui/shoppingbag/ui/models/ProductListItem;)Z",
        0
    ), Function2<DismissValue, ProductListItem, Any?> {
    /**
     * Returns the view model's Boolean unchanged, so whatever onProductDismissed decides for this
     * DismissValue and item is what the caller sees.
     */
    override fun invoke(dismissValue: DismissValue, productListItem: ProductListItem): Boolean {
        return (this.receiver as ShoppingBagViewModel).onProductDismissed(dismissValue, productListItem)
    }
}
