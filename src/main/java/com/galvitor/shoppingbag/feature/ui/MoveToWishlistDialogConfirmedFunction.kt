package com.galvitor.shoppingbag.feature.ui

import com.galvitor.shoppingbag.feature.ui.models.ProductListItem
import com.galvitor.shoppingbag.feature.viewmodel.ShoppingBagViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onMoveToWishlistDialogConfirmed. The concatenated descriptor must equal the
 * method's exact JVM signature, taking one ProductListItem.
 */
internal class MoveToWishlistDialogConfirmedFunction(
    viewModel: ShoppingBagViewModel
) : FunctionReferenceImpl(
        1,
        viewModel,
        ShoppingBagViewModel::class.java,
        "onMoveToWishlistDialogConfirmed",
        "onMoveToWishlistDialogConfirmed(Lcom/galvitor/shoppingbag/feature/ui/models/" +
            "ProductListItem;)V",
        0
    ), Function1<ProductListItem, Unit> {
    override fun invoke(p1: ProductListItem) {
        (this.receiver as ShoppingBagViewModel).onMoveToWishlistDialogConfirmed(p1)
    }
}
