/*
 * Builds a CommonWebPresenter from the caller's first parameter and three dependencies resolved by
 * type from the scope.
 */
package com.galvitor.utils

import com.galvitor.ui.presenters.CommonWebPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonWebPresenterDefinition : (Scope, ParametersHolder) -> CommonWebPresenter {

    /**
     * The caller must pass at least one parameter, because the first value is read by position.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CommonWebPresenter(
            parameters.component1(),
            scope.get(),
            scope.get(),
            scope.get()
        )

}
