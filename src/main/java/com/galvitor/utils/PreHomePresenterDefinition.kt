/*
 * Builds a PreHomePresenter from the caller's first parameter followed by eight dependencies, each
 * resolved from the scope by its constructor parameter type.
 */
package com.galvitor.utils

import com.galvitor.ui.presenters.PreHomePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreHomePresenterDefinition : (Scope, ParametersHolder) -> PreHomePresenter {

    /**
     * Each get() infers its type from its position, so reordering constructor parameters changes
     * what is injected.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PreHomePresenter(
            parameters.component1(),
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
