/*
 * Builds a SearchPresenter from the caller's first parameter and thirteen scope lookups, each
 * typed by the matching constructor parameter.
 */
package com.galvitor.android.utils

import com.galvitor.android.search.SearchPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchPresenterDefinition : (Scope, ParametersHolder) -> SearchPresenter {
    /**
     * Only the component1 value depends on position, because every scope.get() call resolves by
     * its inferred parameter type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SearchPresenter = SearchPresenter(
        params.component1(),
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
