/*
 * Creates RefreshLocalizations from two scope-resolved dependencies. The function type lets Koin
 * call this object directly as a definition, passing it the scope and parameters.
 */
package com.galvitor.android.utils

import com.galvitor.domain.usecases.RefreshLocalizations
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshLocalizationsFactory : ((Scope, ParametersHolder) -> RefreshLocalizations) {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): RefreshLocalizations =
        RefreshLocalizations(
                    scope.get(),
                    scope.get()
        )
}
