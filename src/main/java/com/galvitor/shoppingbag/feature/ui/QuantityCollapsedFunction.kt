/*
 * Wraps onQuantityCollapsed as a one-argument function bound to one view model, forwarding the
 * item whose quantity picker collapsed.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 and the descriptor with one ProductListItem parameter and a void return must describe
 * the same method that invoke calls.
 */
internal class QuantityCollapsedFunction(
    viewModel: ShoppingBagViewModel
) : FunctionReferenceImpl(
        1,
        viewModel,
        ShoppingBagViewModel::class.java,
        "onQuantityCollapsed",
        "onQuantityCollapsed(Lcom/galvitor/ui/shoppingbag/ui/models/ProductListItem;)V",
        0
    ), Function1<ProductListItem, Any?> {
    /**
     * Casts the bound receiver back to the constructor's view model and forwards the item.
     */
    override fun invoke(productListItem: ProductListItem) {
        (this.receiver as ShoppingBagViewModel).onQuantityCollapsed(productListItem)
    }
}
