/*
 * Wraps onRemoveItemDialogDismissed as a one-argument function bound to one view model, forwarding
 * the item whose remove dialog was dismissed.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and the joined descriptor must name the method that invoke calls, since the reference
 * reports these values about itself.
 */
internal class RemoveItemDialogDismissedFunction(
    viewModel: ShoppingBagViewModel
) : FunctionReferenceImpl(
        1,
        viewModel,
        ShoppingBagViewModel::class.java,
        "onRemoveItemDialogDismissed",
        "onRemoveItemDialogDismissed(Lcom/galvitor/ui/shoppingbag/ui/models/" +
            "ProductListItem;)V",
        0
    ), Function1<ProductListItem, Any?> {
    /**
     * The receiver is the view model given at construction, so the cast always holds; the call
     * returns Unit.
     */
    override fun invoke(productListItem: ProductListItem) {
        (this.receiver as ShoppingBagViewModel).onRemoveItemDialogDismissed(productListItem)
    }
}
