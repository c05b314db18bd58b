/*
 * Wraps onSizeSelected as a two-argument function bound to one view model, forwarding an item and
 * the ProductSize chosen for it.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.data.models.listings.ProductSize
import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The joined descriptor lists a ProductListItem and then a ProductSize with a void return, so the
 * arity is 2 and the class implements Function2.
 */
internal class SizeSelectedFunction(
    viewModel: ShoppingBagViewModel
) : FunctionReferenceImpl(
        2,
        viewModel,
        ShoppingBagViewModel::class.java,
        "onSizeSelected",
        "onSizeSelected(Lcom/galvitor/ui/shoppingbag/ui/models/ProductListItem;" +
            "Lcom/galvitor/data/models/listings/ProductSize;)V",
        0
    ), Function2<ProductListItem, ProductSize, Any?> {
    /**
     * Forwards the item and newSize in that order to the view model; nothing is checked or
     * returned here.
     */
    override fun invoke(productListItem: ProductListItem, newSize: ProductSize) {
        (this.receiver as ShoppingBagViewModel).onSizeSelected(productListItem, newSize)
    }
}
