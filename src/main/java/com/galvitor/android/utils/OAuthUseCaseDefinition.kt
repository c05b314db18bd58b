/*
 * Creates an OAuthUseCase and fills its three constructor arguments with scope lookups, each typed
 * by Kotlin inference from the constructor.
 */
package com.galvitor.android.utils

import com.galvitor.android.managers.OAuthUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OAuthUseCaseDefinition : (Scope, ParametersHolder) -> OAuthUseCase  {

    override fun invoke(scope: Scope, params: ParametersHolder): OAuthUseCase = OAuthUseCase(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
