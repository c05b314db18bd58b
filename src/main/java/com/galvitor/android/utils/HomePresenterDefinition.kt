/*
 * Builds a HomePresenter from one caller-supplied parameter plus three dependencies resolved from
 * the scope by type.
 */
package com.galvitor.android.utils

import com.galvitor.android.presenters.HomePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomePresenterDefinition : (Scope, ParametersHolder) -> HomePresenter {

    /**
     * The first argument comes from params.component1(), so callers must pass at least one
     * parameter when requesting this presenter.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HomePresenter = HomePresenter(
        params.component1(),
        scope.get(),
        scope.get(),
        scope.get()
    )

}
