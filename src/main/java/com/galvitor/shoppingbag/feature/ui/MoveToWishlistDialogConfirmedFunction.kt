/*
 * Wraps onMoveToWishlistDialogConfirmed as a one-argument function bound to a single view model,
 * handing it the item the dialog was shown for.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and signature passed here must match the method invoke calls, since a function
 * reference describes itself by its receiver, name and signature.
 */
internal class MoveToWishlistDialogConfirmedFunction(
    viewModel: ShoppingBagViewModel
) : FunctionReferenceImpl(
        1,
        viewModel,
        ShoppingBagViewModel::class.java,
        "onMoveToWishlistDialogConfirmed",
        "onMoveToWishlistDialogConfirmed(Lcom/galvitor/ui/shoppingbag/ui/models/" +
            "ProductListItem;)V",
        0
    ), Function1<ProductListItem, Any?> {
    /**
     * Casts the bound receiver back to the view model given at construction and forwards the item;
     * the result is Unit.
     */
    override fun invoke(productListItem: ProductListItem) {
        (this.receiver as ShoppingBagViewModel).onMoveToWishlistDialogConfirmed(productListItem)
    }
}
