/*
 * Builds a HomePresenter from the caller's first parameter and four dependencies resolved by type
 * from the scope.
 */
package com.galvitor.utils

import com.galvitor.ui.presenters.HomePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomePresenterDefinition : (Scope, ParametersHolder) -> HomePresenter {

    /**
     * The caller must pass a parameter when resolving, and only the first one is read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        HomePresenter(
            parameters.component1(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )

}
