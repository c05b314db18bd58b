/*
 * Builds a ProductListPresenter from the caller's first parameter plus fourteen dependencies
 * resolved by type from the scope, in constructor order.
 */
package com.galvitor.utils

import com.galvitor.ui.products.ProductListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProductListPresenterDefinition : (Scope, ParametersHolder) -> ProductListPresenter {

    /**
     * Only the first parameter comes from the caller, and every other argument must have a binding
     * in the scope, or resolution fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ProductListPresenter(
            parameters.component1(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )

}
