/*
 * Builds a PreHomePresenter from one caller-supplied parameter followed by eight dependencies
 * resolved from the scope by type.
 */
package com.galvitor.android.utils

import com.galvitor.android.presenters.PreHomePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreHomePresenterDefinition : (Scope, ParametersHolder) -> PreHomePresenter {

    /**
     * params.component1() is read by position, so the caller's first parameter must match the
     * presenter's first constructor argument type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PreHomePresenter = PreHomePresenter(
        params.component1(),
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
