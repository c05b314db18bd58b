/*
 * Wraps onQuantitySelected as a two-argument function bound to one view model, forwarding an item
 * and the newly chosen quantity.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.ui.models.ProductListItem
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class QuantitySelectedFunction(
    viewModel: ShoppingBagViewModel
) : FunctionReferenceImpl(
        2,
        viewModel,
        ShoppingBagViewModel::class.java,
        "onQuantitySelected",
        "onQuantitySelected(Lcom/galvitor/ui/shoppingbag/ui/models/ProductListItem;" +
            "I)V",
        0
    ), Function2<ProductListItem, Int, Any?> {
    /**
     * Passes the item and newQuantity through in that order, with no range check here, to the view
     * model.
     */
    override fun invoke(productListItem: ProductListItem, newQuantity: Int) {
        (this.receiver as ShoppingBagViewModel).onQuantitySelected(productListItem, newQuantity)
    }
}
