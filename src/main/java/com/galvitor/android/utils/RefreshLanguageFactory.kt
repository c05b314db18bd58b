/*
 * Creates RefreshLanguage with four dependencies fetched from the Koin scope, each resolved by the
 * type at its argument position. Nothing is read from parameters.
 */
package com.galvitor.android.utils

import com.galvitor.android.usecase.RefreshLanguage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshLanguageFactory : ((Scope, ParametersHolder) -> RefreshLanguage) {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): RefreshLanguage =
        RefreshLanguage(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
