/*
 * Wraps onSizeCollapsed as a one-argument function bound to one view model, forwarding the item
 * whose size picker collapsed.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 and the descriptor with a single ProductListItem parameter and a void return describe
 * the method that invoke calls.
 */
internal class SizeCollapsedFunction(
    viewModel: ShoppingBagViewModel
) : FunctionReferenceImpl(
        1,
        viewModel,
        ShoppingBagViewModel::class.java,
        "onSizeCollapsed",
        "onSizeCollapsed(Lcom/galvitor/ui/shoppingbag/ui/models/ProductListItem;)V",
        0
    ), Function1<ProductListItem, Any?> {
    /**
     * The bound receiver is always the constructor's view model, so the cast holds; the result is
     * Unit.
     */
    override fun invoke(productListItem: ProductListItem) {
        (this.receiver as ShoppingBagViewModel).onSizeCollapsed(productListItem)
    }
}
