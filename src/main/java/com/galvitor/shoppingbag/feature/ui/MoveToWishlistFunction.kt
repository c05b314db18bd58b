/*
 * Wraps onMoveToWishlist as a one-argument function bound to one view model, so each call moves
 * the given item through that view model.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The super arguments record arity 1, the bound view model, its class, the method name and the
 * descriptor of the method that invoke calls.
 */
internal class MoveToWishlistFunction(
    viewModel: ShoppingBagViewModel
) : FunctionReferenceImpl(
        1,
        viewModel,
        ShoppingBagViewModel::class.java,
        "onMoveToWishlist",
        "onMoveToWishlist(Lcom/galvitor/ui/shoppingbag/ui/models/ProductListItem;)V",
        0
    ), Function1<ProductListItem, Any?> {
    /**
     * The receiver is the constructor's view model, so the cast always holds; the call returns
     * Unit.
     */
    override fun invoke(productListItem: ProductListItem) {
        (this.receiver as ShoppingBagViewModel).onMoveToWishlist(productListItem)
    }
}
