/*
 * Builds a NavigationHeaderPresenter from the caller's first parameter and a single dependency
 * resolved by type from the scope.
 */
package com.galvitor.utils

import com.galvitor.ui.presenters.NavigationHeaderPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NavigationHeaderPresenterDefinition : (Scope, ParametersHolder) -> NavigationHeaderPresenter {

    /**
     * Resolving this needs at least one parameter, and any extra parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        NavigationHeaderPresenter(
            parameters.component1(),
            scope.get()
        )

}
