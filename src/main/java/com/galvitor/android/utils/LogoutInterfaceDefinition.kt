/*
 * Exposes a LogoutUseCase under the LogoutInterface type and resolves all ten of its constructor
 * arguments from the scope by their parameter types.
 */
package com.galvitor.android.utils

import com.galvitor.android.managers.LogoutUseCase
import com.galvitor.managers.LogoutInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoutInterfaceDefinition : (Scope, ParametersHolder) -> LogoutInterface {
    /**
     * Callers that ask for LogoutInterface receive a LogoutUseCase, and any argument type with no
     * Koin binding makes resolution fail.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LogoutInterface = LogoutUseCase(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get())
}
