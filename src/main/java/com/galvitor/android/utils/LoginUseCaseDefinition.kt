/*
 * Builds a LoginUseCase from four scope lookups, of which only the third is chosen by a qualifier
 * instead of by type alone.
 */
package com.galvitor.android.utils

import com.galvitor.android.managers.LoginUseCase
import com.galvitor.core.constants.NamedInjections
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginUseCaseDefinition : (Scope, ParametersHolder) -> LoginUseCase {
    /**
     * The NamedInjections.Security.BYPASS_PX qualifier selects the binding registered under that
     * name for the third argument.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LoginUseCase = LoginUseCase(
        scope.get(), scope.get(), scope.get(NamedInjections.Security.BYPASS_PX), scope.get()
    )
}
