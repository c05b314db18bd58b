/*
 * Wraps the view model's onItemTapped as a one-argument function bound to one view model instance,
 * usable wherever a (ProductListItem) -> Any? is expected.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The super arguments are the arity 1, the bound view model, its class, the method name and the
 * JVM signature of the method that invoke calls.
 */
internal class ItemTappedFunction(
    viewModel: ShoppingBagViewModel
) : FunctionReferenceImpl(
        1,
        viewModel,
        ShoppingBagViewModel::class.java,
        "onItemTapped",
        "onItemTapped(Lcom/galvitor/ui/shoppingbag/ui/models/ProductListItem;)V",
        0
    ), Function1<ProductListItem, Any?> {
    /**
     * The receiver is the view model given to the constructor, so the cast always holds.
     */
    override fun invoke(productListItem: ProductListItem) {
        (this.receiver as ShoppingBagViewModel).onItemTapped(productListItem)
    }
}
