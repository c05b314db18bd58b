/*
 * Wraps onProductClicked as a two-argument function bound to one view model, forwarding a Context
 * and a product code string.
 */
package com.galvitor.shoppingbag.feature.ui

import android.content.Context
import com.galvitor.ui.shoppingbag.viewmodel.ShoppingBagViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 and the descriptor with a Context and a String parameter and a void return match
 * Function2<Context, String, Any?>.
 */
internal class ProductClickedFunction(
    viewModel: ShoppingBagViewModel
) : FunctionReferenceImpl(
        2,
        viewModel,
        ShoppingBagViewModel::class.java,
        "onProductClicked",
        "onProductClicked(Landroid/content/Context;Ljava/lang/String;)V",
        0
    ), Function2<Context, String, Any?> {
    /**
     * Both arguments are passed on in the same order, with the Context first and the product code
     * second.
     */
    override fun invoke(context: Context, productCode: String) {
        (this.receiver as ShoppingBagViewModel).onProductClicked(context, productCode)
    }
}
