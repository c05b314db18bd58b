/*
 * Wraps onRemoveItem as a one-argument function bound to one view model, so each call asks that
 * view model to remove the given item.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The super arguments record arity 1, the bound view model, its class, the method name and the
 * descriptor of onRemoveItem.
 */
internal class RemoveItemFunction(
    viewModel: ShoppingBagViewModel
) : FunctionReferenceImpl(
        1,
        viewModel,
        ShoppingBagViewModel::class.java,
        "onRemoveItem",
        "onRemoveItem(Lcom/galvitor/ui/shoppingbag/ui/models/ProductListItem;)V",
        0
    ), Function1<ProductListItem, Any?> {
    /**
     * Casts the bound receiver back to the view model and forwards the item unchanged.
     */
    override fun invoke(productListItem: ProductListItem) {
        (this.receiver as ShoppingBagViewModel).onRemoveItem(productListItem)
    }
}
