/*
 * Koin definition that builds RefreshLanguage, resolving its three constructor dependencies from
 * the scope by the type each parameter declares.
 */
package com.galvitor.utils

import com.galvitor.domain.usecases.RefreshLanguage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshLanguageDefinition : (Scope, ParametersHolder) -> RefreshLanguage {

    override fun invoke(scope: Scope, params: ParametersHolder): RefreshLanguage {
        return RefreshLanguage(scope.get(), scope.get(), scope.get())
    }
}
