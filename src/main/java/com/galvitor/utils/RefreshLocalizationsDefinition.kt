/*
 * Koin definition that builds RefreshLocalizations, resolving both constructor dependencies from
 * the scope by the type each parameter declares.
 */
package com.galvitor.utils

import com.galvitor.domain.usecases.RefreshLocalizations
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshLocalizationsDefinition : (Scope, ParametersHolder) -> RefreshLocalizations {

    override fun invoke(scope: Scope, params: ParametersHolder): RefreshLocalizations {
        return RefreshLocalizations(scope.get(), scope.get())
    }
}
