/*
 * Builds a ProductMatchesGalleryPresenter from the caller's first parameter and three dependencies
 * resolved by type from the scope.
 */
package com.galvitor.utils

import com.galvitor.ui.presenters.ProductMatchesGalleryPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProductMatchesGalleryPresenterDefinition : (Scope, ParametersHolder) -> ProductMatchesGalleryPresenter {

    /**
     * The caller must supply the first constructor argument as a parameter, because the scope does
     * not provide it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ProductMatchesGalleryPresenter(
            parameters.component1(),
            scope.get(),
            scope.get(),
            scope.get()
        )

}
