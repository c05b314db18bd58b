/*
 * Wraps onQuantityExpanded as a one-argument function bound to one view model, forwarding the item
 * whose quantity picker expanded.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The super arguments give the arity 1, the bound view model, its class, the method name and the
 * descriptor that invoke matches.
 */
internal class QuantityExpandedFunction(
    viewModel: ShoppingBagViewModel
) : FunctionReferenceImpl(
        1,
        viewModel,
        ShoppingBagViewModel::class.java,
        "onQuantityExpanded",
        "onQuantityExpanded(Lcom/galvitor/ui/shoppingbag/ui/models/ProductListItem;)V",
        0
    ), Function1<ProductListItem, Any?> {
    /**
     * The bound receiver is always the constructor's view model, so the cast holds; the result is
     * Unit.
     */
    override fun invoke(productListItem: ProductListItem) {
        (this.receiver as ShoppingBagViewModel).onQuantityExpanded(productListItem)
    }
}
